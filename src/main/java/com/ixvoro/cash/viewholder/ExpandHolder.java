/*
 * Binds a section header row in an expandable list: it sets the title, hides the overlay view and
 * turns an arrow to show whether the section is open. A section titled "QuickMobile offer" hides
 * the arrow and stays expanded; other sections show the arrow. Expansion changes arrive through
 * the ParentViewHolder hooks. updateExpanded rotates the arrow at once, and animateExpanded plays
 * a 200 ms rotation. Every updateExpanded call reports event 2007 through GiftBoxReporter.
 */
package com.ixvoro.cash.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.expand.ReconnectSection;
import com.ixvoro.cash.expand.base.ParentViewHolder;
import com.ixvoro.cash.statistics.GiftBoxReporter;

public class ExpandHolder extends ParentViewHolder {

    private TextView titleView;
    private final View alphaView;
    private final ImageView arrowView;
    private Context context;
    /**
     * Only ever assigned true, so bind always passes true to updateExpanded.
     */
    private boolean expanded;

    public ExpandHolder(Context context, View view) {
        super(view);
        this.context = context;
        titleView = (TextView) view.findViewById(R.id.text_title);
        alphaView = view.findViewById(R.id.view_alpha);
        arrowView = (ImageView) view.findViewById(R.id.img_arrow);

        arrowView.setVisibility(View.VISIBLE);

        expanded = true;
    }

    public void bind(ReconnectSection providerSection) {

        titleView.setText(providerSection.getTitle());
        alphaView.setVisibility(View.GONE);

        // An exact, case-sensitive title match; getTitle must not return null.
        if( providerSection.getTitle().equals("QuickMobile offer")) {
            arrowView.setVisibility(View.GONE);
            setAlwaysExpanded(true);
            expanded = true;
        } else {
            arrowView.setVisibility(View.VISIBLE);
            setAlwaysExpanded(false);
        }

        // Because bind goes through updateExpanded, each bind also sends event 2007.
        updateExpanded(expanded);
    }

    @SuppressLint("NewApi")
    @Override
    public void updateExpanded(boolean expanded) {
        super.updateExpanded(expanded);
        // View rotation needs API 11, hence the guard. 180 degrees marks the expanded state and 0
        // the collapsed state.
        if (Build.VERSION.SDK_INT >= 11) {
            if (expanded) {
                arrowView.setRotation(180);
            } else {
                arrowView.setRotation(0);
            }
        }

        GiftBoxReporter.reportEventWithCode(context, "2007");
    }

    @Override
    public void animateExpanded(boolean expanded) {
        super.animateExpanded(expanded);
        if (Build.VERSION.SDK_INT >= 11) {
            RotateAnimation anim;
            if (expanded) {
                // Both cases rotate back to 0 around the arrow's centre, starting from 180 or
                // -180. fillAfter keeps the final frame.
                anim = new RotateAnimation(180, 0,
                        Animation.RELATIVE_TO_SELF, .5f,
                        Animation.RELATIVE_TO_SELF, .5f);
            } else {
                anim = new RotateAnimation(-180, 0,
                        Animation.RELATIVE_TO_SELF, .5f,
                        Animation.RELATIVE_TO_SELF, .5f);
            }
            anim.setDuration(200);
            anim.setFillAfter(true);
            arrowView.startAnimation(anim);
        }
    }

    /**
     * Lets callers show or hide the overlay again after bind has hidden it.
     */
    public void setAlphaVisibility(int visibility) {
        alphaView.setVisibility(visibility);
    }
}
