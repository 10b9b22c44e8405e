/*
 * Asks the user to share the app on Facebook. createContentView inflates the dialog layout.
 * showShareDialog sets the title, image and two buttons, builds the link content and shows the
 * dialog. The share itself runs in the ShareDialog passed in by the caller, which
 * ShareClickListener opens after dismissing this dialog.
 */
package com.ixvoro.cash.lottery.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvoro.cash.R;
import com.ixvoro.cash.dialog.BaseDialog;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class ShareCoinDialog extends BaseDialog {

    public ShareCoinDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View createContentView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return layoutInflater.inflate(R.layout.lottery_share_coin_dialog, null);
    }


    public void showShareDialog(int coin, final ShareDialog shareDialog) {
        contentView.setTitle(activity.getString(R.string.app_name));
        contentView.setTitleColor("#2ea5de");
        contentView.setOkImg(R.drawable.share_coin_fb_img);
        contentView.setNegativeButton(activity.getString(R.string.btn_cancel), "#aaaaaa", new CancelClickListener(this));
        // The link points at the app's Play Store page; the title, description and quote all come
        // from the activity's string resources.
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvoro.cash")).setContentTitle(activity.getString(R.string.app_name)).setContentDescription(activity.getString(R.string.share_content)).setQuote(activity.getString(R.string.share_quote)).build();
        contentView.setPositiveButton(activity.getString(R.string.btn_share), "#2ea5de", new ShareClickListener(this, shareDialog, content));
        // Called last so every text and button is in place before the dialog appears.
        show();
    }
}
