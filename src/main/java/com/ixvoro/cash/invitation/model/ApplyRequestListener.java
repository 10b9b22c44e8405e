/*
 * Receives the prepared request parameter list for an invitation-code submission and posts it to
 * the apply endpoint. The reply goes to an ApplyResponseHandler, which reports back through the
 * owning model's callback.
 */
package com.ixvoro.cash.invitation.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class ApplyRequestListener implements TaskListCallback {
    final InvitationModelImpl model;

    ApplyRequestListener(InvitationModelImpl model) {
        this.model = model;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        // API key of the invitation apply request
        String url = ApiConfig.buildUrl("15");
        // The handler reaches the model's applyCallback and context through this listener's model
        // field, so the listener must stay tied to that model.
        ApplyResponseHandler handler = new ApplyResponseHandler(this);
        AdRequester.request(model.context, url, handler, list);
    }
}
