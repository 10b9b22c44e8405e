/*
 * Shows a failed-redemption message inside the shared BaseDialog frame. The body layout is
 * inflated by createContentView while BaseDialog's constructor runs. showAwardFail then sets the
 * title, dividers and a single OK button, fills the text and shows the dialog. The OK click
 * reaches the callback through AwardFailClickListener.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.cash.R;

/**
 * 兑换失败
 */
public class AwardFailDialog extends BaseDialog {

    /**
     * Assigned inside createContentView, which runs during the superclass constructor. It must
     * stay without an initializer, or that initializer would reset it to null afterwards.
     */
    private TextView contentText;
    AwardFailCallback callback;

    public AwardFailDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_award_fail, null);

        contentText = (TextView) v.findViewById(R.id.content);

        return v;
    }

    public void showAwardFail(int awardType, String content) {
        contentView.setTitleVisible(View.VISIBLE);
        contentView.setTitle(activity.getString(R.string.award_fail_title));
        contentView.setTitleDividerVisible(View.VISIBLE);
        contentView.setHorizontalDividerVisible(View.GONE);
        contentView.setCancelLayoutVisible(View.GONE);
        contentView.setOkLayoutVisible(View.VISIBLE);


        contentView.setContentViewVisible(View.VISIBLE);

        // A null message clears the text, so a reused dialog shows nothing left over.
        if (content != null) {
            contentText.setText(content);
        } else {
            contentText.setText("");
        }
        
        contentView.setPositiveButton(new AwardFailClickListener(this, awardType));//注意顺序
        show();
    }

    public void setCallback(AwardFailCallback callback) {
        this.callback = callback;
    }

    public interface AwardFailCallback {
        void onAwardConfirmed();
    }
}
