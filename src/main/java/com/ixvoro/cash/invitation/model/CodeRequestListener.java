/*
 * Receives the prepared request parameter list for fetching the user's invitation code and posts
 * it to the code endpoint. The reply goes to a CodeResponseHandler, which reports through the
 * owning model's CodeCallback.
 */
package com.ixvoro.cash.invitation.model;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

class CodeRequestListener implements TaskListCallback {
    final InvitationModelImpl model;

    CodeRequestListener(InvitationModelImpl model) {
        this.model = model;
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        // API key of the invitation code request
        String url = ApiConfig.buildUrl("14");
        // The handler finds the model's callback and context via this listener's model field.
        CodeResponseHandler callback = new CodeResponseHandler(this);
        AdRequester.request(model.context, url, callback, list);
    }
}
