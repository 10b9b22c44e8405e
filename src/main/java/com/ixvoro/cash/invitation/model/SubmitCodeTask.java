/*
 * Runnable posted to a background executor that starts a code submission. It calls
 * AnnouncementApi.load with the value 2, the entered code, and the model's applyListener.
 */
package com.ixvoro.cash.invitation.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class SubmitCodeTask implements Runnable {
    final Context context;
    final String code;
    final InvitationModelImpl model;

    SubmitCodeTask(InvitationModelImpl model, Context context, String code) {
        this.model = model;
        this.context = context;
        this.code = code;
    }

    @Override
    public void run() {
        AnnouncementApi.load(context, 2, code, model.applyListener);
    }
}
