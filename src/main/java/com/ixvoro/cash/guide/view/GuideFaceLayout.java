/*
 * Start screen for the guide: it inflates gift_guide_layout into itself and exposes calls that
 * animate or hide the loading dots, hide the privacy link, and reveal the start button. Clicks on
 * the start button are wired only in setStartClick, and they reach the caller through
 * OnStartClickListener.
 */
package com.ixvoro.cash.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.util.TextHelper;

public class GuideFaceLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept so initViews can pass it to TextHelper when setting up the privacy link.
     */
    private Context context;
    private OnStartClickListener listener;
    private RelativeLayout contentLayout;
    private DotsTextView loadingView;
    private TextView startButton;
    private TextView linkView;

    public GuideFaceLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public GuideFaceLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews();
    }

    public void setListener(OnStartClickListener onStartClickListener) {
        this.listener = onStartClickListener;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and then added with MATCH_PARENT params, so the inflated
        // root fills this view whatever its own XML layout params say.
        contentLayout = (RelativeLayout) inflater.inflate(R.layout.gift_guide_layout, null);
        loadingView = (DotsTextView) contentLayout.findViewById(R.id.guide_loading);
        startButton = (TextView) contentLayout.findViewById(R.id.btn_start);
        linkView = (TextView) contentLayout.findViewById(R.id.tv_link);
        TextHelper.setPrivacyText(context, linkView);
        addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void startLoading() {
        // The isPlaying checks make start and stop idempotent: repeated calls do not call start on
        // a running animation or stop on a stopped one.
        if (!loadingView.isPlaying()) {
            loadingView.start();
        }
    }

    public void stopLoading() {
        if (loadingView.isPlaying()) {
            loadingView.stop();
        }
    }

    /**
     * Only taps on btn_start are forwarded, and only when a listener has been set; this view
     * registers itself only on startButton.
     */
    @Override
    public void onClick(View view) {
        int vid = view.getId();
        switch (vid) {
            case R.id.btn_start:
                if (listener != null) {
                    listener.onStartClick();
                }
                break;
        }
    }

    public void hideLink() {
        // INVISIBLE keeps the link's space in the layout, so neighbouring views do not move.
        linkView.setVisibility(View.INVISIBLE);
    }

    public void hideLoading() {
        // The animation is stopped before hiding, so it does not keep running while invisible.
        stopLoading();
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Until this is called the start button has no click listener from this class, so taps on it
     * do nothing here.
     */
    public void setStartClick() {
        startButton.setVisibility(View.VISIBLE);
        startButton.setOnClickListener(this);
    }

    public interface OnStartClickListener {
        void onStartClick();
    }
}
