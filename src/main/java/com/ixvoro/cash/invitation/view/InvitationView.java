/*
 * Display operations the invitation presenter drives. showLoading and hideLoading bracket each
 * request, and the remaining methods present a result or an error message.
 */
package com.ixvoro.cash.invitation.view;

import com.ixvoro.cash.invitation.bean.InvitationApplyBean;
import com.ixvoro.cash.invitation.bean.InvitationCodeBean;

public interface InvitationView {

    void showLoading();

    void hideLoading();

    void showInvitationCode(InvitationCodeBean item);

    void showLoadError(String msg);

    void showMessage(String msg);

    void showApplyResult(InvitationApplyBean response);
}
