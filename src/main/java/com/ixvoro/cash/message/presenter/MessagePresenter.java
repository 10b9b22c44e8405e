/*
 * Contract for starting a message load with a given context.
 */
package com.ixvoro.cash.message.presenter;

import android.content.Context;

public interface MessagePresenter {

    void attach(Context context);
}
