/*
 * Base class for two-button dialogs built from the rating_dialog2 layout. Every constructor leads
 * to the full one, which stores up to four untyped extra objects and fills in default colors,
 * sizes and visibility. It then calls the subclass's initData, which overrides texts and flags
 * through the setters, and finally builds the views from those fields. Button taps go to the
 * overridable onRateClick and onLaterClick hooks, and show and dismiss check state so repeated
 * calls are skipped.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.DensityUtil;

public abstract class CommonDialog {
    protected Context mContext;
    private Dialog dialog;


    /**
     * the parameter for init data
     */
    protected Object extraObject;
    protected Object extraObject1;
    protected Object extraObject2;
    protected Object extraObject3;

    private TextView mTitle, mDesc;
    private TextView rateButton, laterButton;
    private ImageView titleBgView;

    /**
     * The color fields hold color resource ids, not ARGB values; initView resolves them with
     * getColor.
     */
    private int titleColor;
    private  int descColor;
    private int rateColor;
    private  int laterColor;
    private String descText;
    private String rateText;
    private String laterText;
    private int titleBgRes;
    /**
     * Text sizes are in sp and are applied with COMPLEX_UNIT_SP.
     */
    private float titleSize;
    private  float descSize;
    private  float rateSize;
    private  float laterSize;
    private boolean titleVisible;
    private  boolean rateVisible;
    private  boolean laterVisible;
    private String titleText;
    private boolean cancelOnTouchOutside;

    public CommonDialog(Context context, Object extraObject, Object extraObject1, Object extraObject2, Object extraObject3) {
        this.mContext = context;
        this.extraObject = extraObject;
        this.extraObject1 = extraObject1;
        this.extraObject2 = extraObject2;
        this.extraObject3 = extraObject3;
        // The order matters: defaults are set first, initData then overrides them, and initView
        // reads the final values. initData runs inside this superclass constructor, so a
        // subclass's own field initializers have not run yet. Setters called after construction no
        // longer affect the views already built.
        initDefault();
        initData();
        initView();
    }

    private void initDefault() {
        titleColor = R.color.color_winning;
        descColor = R.color.display_guide_background;
        rateColor = R.color.white;
        laterColor = R.color.color_winning;
        titleBgRes = R.drawable.common_dialog_title_bg;
        titleSize = 16f;
        descSize = 13f;
        rateSize = 14f;
        laterSize = 14f;
        titleVisible = true;
        rateVisible = true;
        laterVisible = true;
        cancelOnTouchOutside = true;

    }

    /**
     * Each shorter constructor fills the missing extra objects with null and hands off to the full
     * constructor.
     */
    public CommonDialog(Context context, Object extraObject, Object extraObject1, Object extraObject2) {
        this(context, extraObject, extraObject1, extraObject2, null);
    }

    public CommonDialog(Context context, Object extraObject) {
        this(context, extraObject, null, null);
    }

    public CommonDialog(Context context) {
        this(context, null);
    }

    private void initView() {
        // The view is inflated without a parent; setContentView later makes the Dialog its
        // container.
        View parentView = LayoutInflater.from(mContext).inflate(R.layout.rating_dialog2, null, false);
        mTitle = (TextView) parentView.findViewById(R.id.tv_title);
        titleBgView = (ImageView) parentView.findViewById(R.id.rating_title_bg);
        mDesc = (TextView) parentView.findViewById(R.id.tv_desc);
        rateButton = (TextView) parentView.findViewById(R.id.rating_us);
        laterButton = (TextView) parentView.findViewById(R.id.later);

        // Texts that initData leaves unset are still null here, so those views show no text.
        mTitle.setText(titleText);
        mDesc.setText(descText);
        rateButton.setText(rateText);
        laterButton.setText(laterText);

        mTitle.setTextColor(mContext.getResources().getColor(titleColor));
        mDesc.setTextColor(mContext.getResources().getColor(descColor));
        rateButton.setTextColor(mContext.getResources().getColor(rateColor));
        laterButton.setTextColor(mContext.getResources().getColor(laterColor));

        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        mDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, descSize);
        rateButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, rateSize);
        laterButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, laterSize);

        titleBgView.setImageResource(titleBgRes);

        // These checks only hide views and never force them visible, so when a flag is true the
        // layout's own visibility applies.
        if(!titleVisible){
            mTitle.setVisibility(View.GONE);
        }
        if(!rateVisible){
            rateButton.setVisibility(View.GONE);
        }
        if (!laterVisible){
            laterButton.setVisibility(View.GONE);
        }

        // The rate button has no default dismiss. onRateClick is empty unless a subclass overrides
        // it, so the dialog stays open after a tap.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRateClick();
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLaterClick();
            }
        });

        dialog = new Dialog(mContext, R.style.CongratulationDialogStyle);
        dialog.setContentView(parentView);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixes the dialog width at 270 dp, converted to pixels for the current screen density.
        params.width = DensityUtil.dip2px(mContext, 270);
        window.setAttributes(params);
    }

    /**
     * init data contains :
     * title
     * desc
     * rateText
     * laterText
     * ...
     */
    public abstract void initData();


    /**
     * Showing is skipped silently when the context is not an Activity or the dialog is already
     * showing. Exceptions thrown by show are printed and swallowed.
     */
    public void show() {
        if (mContext instanceof Activity) {
            if (dialog != null && !dialog.isShowing()) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The null and isShowing checks make repeated dismiss calls do nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The setters only store values. They take effect only when called before initView runs, which
     * in practice means inside initData.
     */
    public void setTitle(String title){
        this.titleText = title;
    }

    public void setDesc(String desc){
        this.descText = desc;
    }

    public void setRateText(String rate){
        this.rateText = rate;
    }

    public void setLaterText(String later){
        this.laterText = later;
    }

    public void setTitleBgRes(int res){
        this.titleBgRes = res;
    }

    public void setTitleVisible(boolean visible){
        this.titleVisible = visible;
    }

    public void setRateVisible(boolean visible){
        this.rateVisible = visible;
    }
    public void setLaterVisible(boolean visible){
        this.laterVisible = visible;
    }
    public void setCanceledOnTouchOutside(boolean cancleable){
        this.cancelOnTouchOutside = cancleable;
    }

    public void onRateClick(){}
    /**
     * By default the later button closes the dialog, so an override must call super to keep that
     * behavior.
     */
    public void onLaterClick(){dismiss();}

}
