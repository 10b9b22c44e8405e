/*
 * Builds link content that points at the app's Play Store page and hands it to a ShareView to
 * show. It also forwards daily attendance requests to a TaskModelImpl. The presenter registers
 * itself as the attendance listener, so a successful attendance reaches the view through
 * showAttendanceDone, and errors are dropped without reaching the view. The view is fixed at
 * construction.
 */
package com.ixvoro.cash.share.presenter;

import android.content.Context;
import android.net.Uri;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.DailyAttendanceBean;
import com.ixvoro.cash.share.view.ShareView;
import com.ixvoro.cash.task.model.TaskDataLoader;
import com.ixvoro.cash.task.model.TaskModelImpl;
import com.facebook.share.model.ShareLinkContent;

public class SharePresenter implements ShareContract, TaskModelImpl.AttendanceTaskListener {

    private ShareView view;
    private TaskDataLoader model;

    public SharePresenter(ShareView view) {
        this.view = view;
        // The model is created here rather than passed in, so each presenter owns its own
        // TaskModelImpl.
        model = new TaskModelImpl();
    }

    @Override
    public void shareAppLink() {
        ShareLinkContent linkContent = buildAppLinkContent();
        view.showShare(linkContent);
    }

    @Override
    public void requestDailyAttendance(Context context, int sourceType, int id) {
        // Passes this presenter as the listener, so onAttendanceSuccess or onAttendanceError
        // receives the outcome.
        model.dailyAttendance(context, this,sourceType, id);
    }

    @Override
    public void shareQuote(Context context, String quote) {
        ShareLinkContent linkContent = buildQuoteContent(context, quote);
        view.showShare(linkContent);
    }

    @Override
    public void onAttendanceSuccess(Context context, DailyAttendanceBean dailyAttendanceBean, int adapterPosition) {
        view.showAttendanceDone();
    }

    @Override
    public void onAttendanceError(int errorCode, String errorMsg) {

    }

    /**
     * Title and description come from string resources, so the context must be able to resolve
     * them. The quote text is passed through unchanged.
     */
    private static ShareLinkContent buildQuoteContent(Context context, String quote) {
        return new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvoro.cash"))
                .setContentTitle(context.getString(R.string.app_name))
                .setContentDescription(context.getString(R.string.share_facebook_content))
                .setQuote(quote)
                .build();
    }

    /**
     * Public and static, so callers can build the bare link without a presenter. It sets only the
     * URL, with no title, description or quote.
     */
    public static ShareLinkContent buildAppLinkContent() {
        return new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.ixvoro.cash"))
                .build();
    }
}
