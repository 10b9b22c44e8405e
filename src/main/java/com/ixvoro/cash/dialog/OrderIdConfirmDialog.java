/*
 * Asks the user to confirm an order id before uploading it for a task, and acts as the OrderView
 * the upload presenter reports back to. Callers set the order id and task, then call showConfirm.
 * Commit hands both to the presenter through OrderIdPositiveListener, while Check reports and
 * closes. The outcome arrives in showErrorCode for an accepted upload or in showMessage for an
 * error, and each of these dismisses the dialog.
 */
package com.ixvoro.cash.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.AmazonTaskBean;
import com.ixvoro.cash.task.presenter.OfferCallback;
import com.ixvoro.cash.task.presenter.OrderUploadPresenter;
import com.ixvoro.cash.task.view.OrderView;
import com.ixvoro.cash.util.LogUtil2;

/**
 * 订单号确认dialog
 */
public class OrderIdConfirmDialog extends BaseDialog implements OrderView {

    /**
     * Initialised after BaseDialog's constructor has run, so it is not yet set while
     * createContentView executes.
     */
    OfferCallback presenter = new OrderUploadPresenter(this);
    String orderId;
    AmazonTaskBean task;

    public OrderIdConfirmDialog(Activity activity) {
        super(activity);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTask(AmazonTaskBean task) {
        this.task = task;
    }

    @Override
    public View createContentView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_order_id_confirm, null);

        return v;
    }

    public void showConfirm() {
        contentView.setTitle(activity.getString(R.string.confirmation));
        contentView.setContentViewVisible(View.VISIBLE);
        contentView.setPositiveButton(activity.getString(R.string.commit), new OrderIdPositiveListener(this));//注意顺序
        contentView.setNegativeButton(activity.getString(R.string.check), new OrderIdNegativeListener(this));//注意顺序
        show();
    }

    /**
     * Both loading hooks are empty, so nothing on screen changes while the upload runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * The accepted upload (the presenter passes status 1 here). Refreshes currency and the task
     * product lists by broadcast. It then dismisses before
     * finishing, so BaseDialog.dismiss is not skipped.
     */
    @Override
    public void showErrorCode(int allCoinOfThisTurn) {
        LogUtil2.showToast(activity, activity.getString(R.string.upload_success));
        activity.sendBroadcast(new Intent("com.ixvoro.cash.update.currency"));
        activity.sendBroadcast(new Intent("update_task_product"));
        activity.sendBroadcast(new Intent("update_task_product_history"));
        dismiss();
        activity.finish();
    }

    @Override
    public void showMessage(String errormessage) {
        // The host activity stays open here, so the user can try again.
        dismiss();
        LogUtil2.showToast(activity, errormessage);
    }
}
