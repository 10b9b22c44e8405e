package com.ixvoro.cash.invitation.presenter;

import android.content.Context;

import com.ixvoro.cash.invitation.bean.InvitationApplyBean;
import com.ixvoro.cash.invitation.bean.InvitationCodeBean;
import com.ixvoro.cash.invitation.model.InvitationModel;
import com.ixvoro.cash.invitation.model.InvitationModelImpl;
import com.ixvoro.cash.invitation.view.InvitationView;

/**
 * Mediates between the view and InvitationModelImpl. Each user action shows the loading indicator
 * and hands the model this presenter as the callback. Every model result then hides the indicator
 * before updating the view.
 */
public class InvitationPresenterImpl
        implements InvitationPresenter, InvitationModelImpl.CodeCallback, InvitationModelImpl.ApplyCallback {
    private InvitationModel model;
    private InvitationView view;

    public InvitationPresenterImpl(InvitationView view) {
        this.view = view;
        // Each presenter builds its own model, so the callback fields stored in that model belong
        // to this presenter only.
        model = new InvitationModelImpl();
    }

    @Override
    public void loadInvitationCode(Context context) {
        view.showLoading();
        model.requestInvitationCode(context, this);
    }

    @Override
    public void applyInvitationCode(Context context, String code) {
        view.showLoading();
        model.applyInvitationCode(context, code, this);
    }

    @Override
    public void onCodeSuccess(InvitationCodeBean response) {
        view.hideLoading();
        view.showInvitationCode(response);
    }

    @Override
    public void onCodeError(String msg) {
        view.hideLoading();
        // A failed code load goes to showLoadError, which swaps in the refresh panel. A failed
        // submission only produces a message, leaving the loaded content in place.
        view.showLoadError(msg);
    }

    @Override
    public void onApplySuccess(InvitationApplyBean response) {
        view.hideLoading();
        // The balance-carrying response is handed to the view, which updates the coin count.
        view.showApplyResult(response);
    }

    @Override
    public void onApplyError(String msg) {
        view.hideLoading();
        view.showMessage(msg);
    }
}
