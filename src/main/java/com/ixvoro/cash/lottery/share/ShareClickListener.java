/*
 * Click handler for the positive button of ShareCoinDialog; it closes that dialog, then opens the
 * Facebook share dialog with the prepared link content.
 */
package com.ixvoro.cash.lottery.share;

import android.view.View;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

class ShareClickListener implements View.OnClickListener {
    final ShareCoinDialog dialog;
    final ShareDialog shareDialog;
    final ShareLinkContent content;

    ShareClickListener(ShareCoinDialog dialog, ShareDialog shareDialog, ShareLinkContent content) {
        this.dialog = dialog;
        this.shareDialog = shareDialog;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // When link content cannot be shown, the click just closes the dialog.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(content);
        }
    }
}
