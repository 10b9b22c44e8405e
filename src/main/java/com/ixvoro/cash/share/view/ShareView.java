/*
 * Receives share content to display and the signal that attendance succeeded.
 */
package com.ixvoro.cash.share.view;

import com.facebook.share.model.ShareLinkContent;

public interface ShareView {

    void showShare(ShareLinkContent shareLinkContent);
    void showAttendanceDone();
}
