/*
 * Shows a star-rating dialog whose description follows the rating while the user drags. On release
 * it closes and opens a thanks dialog, which is told whether the rating was five stars.
 * buildDialog must run before show because it creates the views and the Dialog. The touch listener
 * on the rating bar drives both the live text and the switch to the thanks dialog.
 */
package com.ixvoro.cash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.util.DensityUtil;

public class RatingDialog implements View.OnTouchListener{
    private Context mContext;
    private Dialog dialog;
    private TextView mTitle, mDesc;
    private RatingBar ratingBar;

    public RatingDialog(Context context) {
        this.mContext = context;
    }

    public RatingDialog buildDialog() {
        View parentView = LayoutInflater.from(mContext).inflate(R.layout.rating_dialog, null, false);
        // The minimum width is four fifths of the screen, with the division done first: 1079 px
        // gives 1079 / 5 * 4 = 860 px.
        parentView.setMinimumWidth(DensityUtil.getScreenWidth(mContext) / 5 * 4);
        mTitle = (TextView) parentView.findViewById(R.id.tv_title);
        mDesc = (TextView) parentView.findViewById(R.id.tv_desc);
        ratingBar = (RatingBar) parentView.findViewById(R.id.ratingBar1);
        ratingBar.setOnTouchListener(this);
        dialog = new Dialog(mContext, R.style.CongratulationDialogStyle);
        dialog.setContentView(parentView);
        dialog.setCanceledOnTouchOutside(true);
        // The title is a formatted string with the app name inserted into it.
        mTitle.setText(mContext.getString(R.string.feedback_title, mContext.getString(R.string.app_name)));
        return this;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss(){
        if(dialog!= null && dialog.isShowing()){
            dialog.dismiss();
        }
    }


    /**
     * Holds the X position of the last description update and is used to throttle updates during a
     * drag.
     */
    float touchStartX;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer-index bits, so only the action type is compared.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // The rating is truncated to whole stars, so 4.5 becomes 4 and only a full 5
                // counts as the top rating.
                int rating = (int)ratingBar.getRating();
                RatingThanksDialog ratingThanksDialog = new RatingThanksDialog(mContext, rating == 5);
                // This dialog closes before the thanks dialog is shown.
                dismiss();
                ratingThanksDialog.show();
                break;
            case MotionEvent.ACTION_MOVE:
                String desc = "";
                // update the description only after a noticeable horizontal drag
                if (Math.abs(event.getX() - touchStartX) >= 25){
                    // Resetting the start point means each further update needs another 25 pixels
                    // of horizontal movement.
                    touchStartX = event.getX();
                    // This listener runs before the bar handles the event, so the rating read here
                    // reflects the earlier events.
                    rating = (int)ratingBar.getRating();
                    // Ratings 0 and 1 share the same text, and any value outside 0 to 5 leaves the
                    // description empty.
                    if (rating == 0){
                        desc = "Strongly dislike!";
                    }else if (rating == 1){
                        desc = "Strongly dislike!";
                    }else if (rating == 2){
                        desc = "Dislike";
                    }else if (rating == 3){
                        desc = "Neither like or dislike";
                    }else if (rating == 4){
                        desc = "Like";
                    }else if (rating == 5){
                        desc = "Love it!";
                    }

                    mDesc.setText(desc);
                }

                break;
            default:
                break;
        }
        // Returning false lets the rating bar still process every touch, so dragging keeps
        // changing the stars.
        return false;
    }
}
