/*
 * View contract that OrderUploadPresenter uses to toggle loading and show the upload result.
 */
package com.ixvoro.cash.task.view;

/**
 * @description 上传订单模块，视图层
 */
public interface OrderView {
    void showLoading();

    void hideLoading();

    void showErrorCode(int responseCode);

    void showMessage(String errorMsg);
}
