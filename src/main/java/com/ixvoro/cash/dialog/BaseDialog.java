/*
 * Base for the app's framed dialogs. The constructor builds a title-less, transparent window
 * holding a BaseDialogView, sizes its width to the screen and installs a height limiter. It then
 * asks the subclass for its body view through createContentView. Subclasses configure contentView
 * and call show afterwards, and show and dismiss are skipped while the owning activity is
 * finishing.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.ixvoro.cash.util.DensityUtil;

public abstract class BaseDialog extends Dialog
{
    public Activity activity;
    protected BaseDialogView contentView;//包含title content等

    protected int sideMargin;//dialog左右边距

    public BaseDialog(Activity activity)
    {
        super(activity);
        this.activity = activity;
        setupWindow(activity);
    }

    private void setupWindow(Context context)
    {
        // Converted once from 14dp. On a 3.0-density screen this is 42px, so a 1080px-wide
        // portrait screen gives a 1038px window; in landscape the width becomes the screen height
        // instead.
        sideMargin = DensityUtil.dip2px(context, 14.0F);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        contentView = new BaseDialogView(context, this);
        setContentView(contentView);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = DensityUtil.getScreenWidth(context);
        lp.width -= sideMargin;
        if(!DensityUtil.isPortrait(context)){//横屏固定宽度
            lp.width = DensityUtil.getScreenHeight(context);
        }

        getWindow().setAttributes(lp);
        setDimAmount(0.7f);
        // Called from the constructor, before any subclass field initializers have run.
        contentView.addContentView(createContentView());
    }

    //控制高度
    protected void setDimAmount(final float f)
    {
        if(contentView != null)
        {
            final ViewTreeObserver observer = contentView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new DialogHeightLimiter(this, f));
        }
    }

    // 创建内容层view
    public abstract View createContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dismiss()
    {
        if(activity == null || !activity.isFinishing())
        {
            super.dismiss();
        }
    }

    @Override
    public void show()
    {
        if(activity == null || !activity.isFinishing())
        {
            super.show();
        }
    }
}
