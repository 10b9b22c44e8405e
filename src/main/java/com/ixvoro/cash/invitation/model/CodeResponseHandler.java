/*
 * Parses the code endpoint's JSON reply into an InvitationCodeBean and reports it to the model's
 * CodeCallback. Only the protocol header decides the outcome: there is no second body-status check
 * as in the apply reply.
 */
package com.ixvoro.cash.invitation.model;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.ProtocolHeader;
import com.ixvoro.cash.invitation.bean.InvitationCodeBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

class CodeResponseHandler extends AdRequester.ResponseCallback<String> {
    final CodeRequestListener listener;

    CodeResponseHandler(CodeRequestListener model) {
        listener = model;
    }

    @Override
    public void onResponse(String response) {
        InvitationCodeBean bean = JsonUtil.fromJson(response, InvitationCodeBean.class);
        ProtocolHeader header = bean.getResult();
        if (header != null && header.getStatus() == 1) {
            // The whole bean goes to the view, which reads the code, friend count, rewards and
            // description from it.
            listener.model.callback.onCodeSuccess(bean);
        } else {
            // A header with a non-1 status supplies its own message. A missing header falls back
            // to the generic error string.
            if (header != null)
                listener.model.callback.onCodeError(header.getMsg());
            else
                listener.model.callback.onCodeError(listener.model.context.getString(R.string.error));
        }
    }

    @Override
    public void onFailure(String error) {
        listener.model.callback.onCodeError(error);
    }
}
