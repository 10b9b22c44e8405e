package com.ixvoro.cash.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The call-to-action button of an ad card. Every click (a tap, or performClick from the card's
 * background) reaches the ClickListener as onJump, before any OnClickListener the ad network set.
 */
public class JumpButton extends Button {

    private ClickListener clickListener;

    public JumpButton(Context context) {
        super(context);
    }

    public JumpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean performClick() {
        if (clickListener != null) {
            clickListener.onJump();
        }
        return super.performClick();
    }

    public interface ClickListener {
        void onJump();
    }
}
