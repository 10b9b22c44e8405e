package com.ixvoro.cash.invitation.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

/**
 * Runnable posted to a background executor that starts the code fetch. It calls
 * AnnouncementApi.load with the value 1, no code, and the model's codeListener to receive the
 * parameter list.
 */
class FetchCodeTask implements Runnable {
    final Context context;
    final InvitationModelImpl model;

    FetchCodeTask(InvitationModelImpl model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public void run() {
        AnnouncementApi.load(context, 1, null, model.codeListener);
    }
}
