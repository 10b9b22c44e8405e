/*
 * Parses the apply endpoint's JSON reply into an InvitationApplyBean and turns it into a success
 * or error call on the model's ApplyCallback. The outcome is chosen in two layers: first by the
 * protocol header, then by the body's own status.
 */
package com.ixvoro.cash.invitation.model;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.ProtocolHeader;
import com.ixvoro.cash.invitation.bean.InvitationApplyBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class ApplyResponseHandler extends AdRequester.ResponseCallback<String> {
    final ApplyRequestListener listener;

    ApplyResponseHandler(ApplyRequestListener model) {
        listener = model;
    }

    @Override
    public void onResponse(String response) {
        InvitationApplyBean bean = JsonUtil.fromJson(response, InvitationApplyBean.class);
        ProtocolHeader header = bean.getResult();
        // Header status 1 means the request itself was accepted, and the body status then picks
        // the outcome. For example, header 1 with body -2 yields the invalid-referral-code
        // message, and body 1 yields onApplySuccess with the whole bean.
        if (header != null && header.getStatus() == 1) {
            if (bean.getStatus() == 1)
                listener.model.applyCallback.onApplySuccess(bean);
            else if (bean.getStatus() == 0)
                listener.model.applyCallback.onApplyError("Sorry. No available data. Retry?");
            else if (bean.getStatus() == -2)
                listener.model.applyCallback.onApplyError("Invalid referral code,please check and try again.");
            else if (bean.getStatus() == -1)
                listener.model.applyCallback.onApplyError("You had invited.");
            else if (bean.getStatus() == -3)
                listener.model.applyCallback.onApplyError("Sorry,you can not invite each other,try another referral code?");
        } else {
            // If the header is present but not 1, the server's own message is passed on. A missing
            // header falls back to the app's generic error string.
            if (header != null)
                listener.model.applyCallback.onApplyError(header.getMsg());
            else
                listener.model.applyCallback.onApplyError(listener.model.context.getString(R.string.error));
        }
    }

    @Override
    public void onFailure(String error) {
        // Transport failures pass the requester's error text straight to the callback.
        listener.model.applyCallback.onApplyError(error);
    }
}
