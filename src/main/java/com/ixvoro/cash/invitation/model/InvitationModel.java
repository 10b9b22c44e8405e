package com.ixvoro.cash.invitation.model;

import android.content.Context;

/**
 * Invitation requests: the user's own code (funid 14) and applying a friend's code (15).
 */
public interface InvitationModel {
    void requestInvitationCode(Context context, InvitationModelImpl.CodeCallback callback);

    void applyInvitationCode(Context context, String code, InvitationModelImpl.ApplyCallback applyCallback);
}
