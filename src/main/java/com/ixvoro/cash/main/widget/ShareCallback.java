/*
 * Facebook share callback for the main activity. A success result is cast to Sharer.Result and
 * handed to handleResult, whose body is empty, and cancel and error are ignored.
 */
package com.ixvoro.cash.main.widget;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ShareCallback implements FacebookCallback {

    final MainActivity activity;

    ShareCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleResult((Sharer.Result) object);
    }

    public void handleResult(Sharer.Result result) {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }
}
