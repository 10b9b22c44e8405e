/*
 * Global-layout listener that caps the BaseDialog content height in portrait at ratio times the
 * screen height.
 */
package com.ixvoro.cash.dialog;

import android.view.ViewTreeObserver;

import com.ixvoro.cash.util.DensityUtil;

class DialogHeightLimiter implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseDialog dialog;
    final float ratio;

    DialogHeightLimiter(BaseDialog dialog, float ratio) {
        this.dialog = dialog;
        this.ratio = ratio;
    }

    @Override
    public void onGlobalLayout() {
        int contentViewHeight = dialog.contentView.getMeasuredHeight();
        int screenHeight = contentViewHeight;
        boolean portrait = DensityUtil.isPortrait(dialog.activity);//竖屏时按比例限制高度
        // In landscape the limit equals the measured height, so the check never passes and the
        // listener stays registered. In portrait, a 2000px screen times 0.7 gives 1400, so a
        // 1600px content view is cut to 1400 and the listener is removed.
        if (portrait) {
            screenHeight = (int) (DensityUtil.getScreenHeight(dialog.activity) * ratio);
        }
        if (contentViewHeight > screenHeight) {
            dialog.contentView.getLayoutParams().height = screenHeight;
            dialog.contentView.setLayoutParams(dialog.contentView.getLayoutParams());
            dialog.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
