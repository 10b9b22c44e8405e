package com.ixvoro.cash.invitation.presenter;

import android.content.Context;

public interface InvitationPresenter {
    void loadInvitationCode(Context context);

    void applyInvitationCode(Context context, String code);
}
