/*
 * A LinearLayout that inflates the base dialog layout into itself (title, content area, dividers,
 * ok and cancel buttons, ok image) and exposes setters for each. Click handlers are attached once
 * at build time and are given this view; the button setters only replace the positiveListener and
 * negativeListener fields. Each visibility setter does nothing when its view is missing or already
 * in the requested state. Each color setter parses the color with Color.parseColor and prints,
 * rather than throws, a parse failure.
 */
package com.ixvoro.cash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;

public class BaseDialogView extends LinearLayout {
    private Context context;
    private TextView okView, cancelView, titleView;
    private LinearLayout okLayout, cancelLayout, baseLayout, contentLayout;
    private ImageView okImageView;

    OnClickListener positiveListener, negativeListener;
    Dialog dialog;
    /**
     * Only this constructor stores context and dialog; the attribute constructor leaves both null.
     */
    public BaseDialogView(Context context, Dialog dialog) {
        super(context);
        this.context = context;
        this.dialog  = dialog;
        initView(context);
    }

    public BaseDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // With this view passed as the root, the layout's children are attached here and inflate
        // returns this view, so the lookups below search this view.
        View rootView = inflater.inflate(R.layout.base_dialog_layout, this);

        baseLayout = (LinearLayout) rootView.findViewById(R.id.base_dialog);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.base_dialog_content);
        titleView = (TextView) rootView.findViewById(R.id.base_title);
        cancelView = (TextView) rootView.findViewById(R.id.base_cancel);
        okView = (TextView) rootView.findViewById(R.id.base_ok);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.cancel_layout);
        okLayout = (LinearLayout) rootView.findViewById(R.id.ok_layout);
        okImageView = (ImageView) rootView.findViewById(R.id.base_ok_img);
        // Bound once; the setters below change fields and never rebind, so the handlers must not
        // be replaced elsewhere.
        bindListeners();
    }

    public void addContentView(View view) {
        // Each call appends another child, so repeated calls stack views in the content area.
        if (view == null) throw new RuntimeException("content view must not null!");
        contentLayout.addView(view);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleColor(String color) {
        try {
            if (titleView != null) {
                // Accepts forms such as "#RRGGBB" or "#AARRGGBB"; other text throws, and the catch
                // leaves the current color unchanged.
                int defineColor = Color.parseColor(color);
                titleView.setTextColor(defineColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleVisible(int visible) {
        // visible is a View constant such as VISIBLE, INVISIBLE or GONE.
        if (titleView != null && titleView.getVisibility() != visible) {
            titleView.setVisibility(visible);
        }
    }

    public void setTitleDividerVisible(int visible) {
        // The divider is looked up by id on each use, up to three times per call.
        if (findViewById(R.id.divider_title) != null && findViewById(R.id.divider_title).getVisibility() != visible) {
            findViewById(R.id.divider_title).setVisibility(visible);
        }
    }

    public void setVerticalDividerVisible(int visible) {
        if (findViewById(R.id.divider_vertical) != null && findViewById(R.id.divider_vertical).getVisibility() != visible) {
            findViewById(R.id.divider_vertical).setVisibility(visible);
        }
    }

    public void setHorizontalDividerVisible(int visible) {
        if (findViewById(R.id.divider_horizontal) != null && findViewById(R.id.divider_horizontal).getVisibility() != visible) {
            findViewById(R.id.divider_horizontal).setVisibility(visible);
        }
    }

    public void setContentViewVisible(int visible) {
        if (contentLayout != null && contentLayout.getVisibility() != visible) {
            contentLayout.setVisibility(visible);
        }
    }

    public void setNegativeButton(OnClickListener listener) {
        if (cancelView != null) {
            // Only the listener changes; the button keeps its current label.
            negativeListener = listener;
        }
    }

    public void setNegativeButton(int id, OnClickListener listener) {
        if (cancelView != null) {
            // getText keeps any styling in the string resource.
            cancelView.setText(getContext().getText(id));
            negativeListener = listener;
        }
    }

    public void setCancelLayoutVisible(int visible) {
        if (cancelLayout != null && cancelLayout.getVisibility() != visible) {
            cancelLayout.setVisibility(visible);
        }
    }

    public void setOkLayoutVisible(int visible) {
        if (okLayout != null && okLayout.getVisibility() != visible) {
            okLayout.setVisibility(visible);
        }
    }

    public void setNegativeButton(String text, OnClickListener listener) {
        // A null text ignores the whole call, including the listener, unlike setPositiveButton,
        // which still stores its listener.
        if (cancelView != null && text != null) {
            cancelView.setText(text);
            negativeListener = listener;
        }
    }

    public void setNegativeButton(String text, String color, OnClickListener listener) {
        try {
            if (cancelView != null && text != null) {
                cancelView.setText(text);

                // If parsing fails, the text has already changed but the color and listener are
                // not applied.
                int defineColor = Color.parseColor(color);
                cancelView.setTextColor(defineColor);

                negativeListener = listener;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNegativeButtonVisible(int visible) {
        if (cancelView != null && cancelView.getVisibility() != visible) {
            cancelView.setVisibility(visible);
        }
    }

    public void setPositiveButton(OnClickListener listener) {
        if (okView != null) {
            positiveListener = listener;
        }
    }

    public void setPositiveButton(int id, OnClickListener listener) {
        if (okView != null) {
            okView.setText(getContext().getText(id));
            positiveListener = listener;
        }
    }

    public void setPositiveButton(String text, OnClickListener listener) {
        if (okView != null) {
            if (text != null) {
                okView.setText(text);
            }
            positiveListener = listener;
        }
    }

    public void setPositiveButton(String text, String color, OnClickListener listener) {
        try {
            if (okView != null) {
                if (text != null) {
                    okView.setText(text);
                }

                // A null or unparsable color skips the color and the listener, though any new text
                // is already set.
                int defineColor = Color.parseColor(color);
                okView.setTextColor(defineColor);

                positiveListener = listener;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPositiveButtionVisible(int visible) {
        // Only the ok text view is hidden; its enclosing okLayout keeps its own visibility.
        if (okView != null && okView.getVisibility() != visible) {
            okView.setVisibility(visible);
        }
    }

    private void bindListeners() {
        if (cancelView != null) {
            cancelView.setOnClickListener(new DialogNegativeListener(this));
        }

        if (okView != null) {
            okView.setOnClickListener(new DialogPositiveListener(this));
        }
    }

    public void setOkImgVisible(int visible) {
        if (okImageView != null && okImageView.getVisibility() != visible) {
            okImageView.setVisibility(visible);
        }
    }

    public void setOkImg(int img) {
        if (okImageView != null) {
            // Setting an image makes a GONE view visible, but a view that is INVISIBLE stays
            // hidden.
            if (okImageView.getVisibility() == GONE) {
                okImageView.setVisibility(VISIBLE);
            }
            okImageView.setImageResource(img);
        }
    }

}
