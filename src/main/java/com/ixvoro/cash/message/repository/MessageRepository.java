/*
 * Shared singleton entry point for loading messages. Each load call builds a new presenter and
 * relays its success or error to the most recently passed LoadCallback.
 */
package com.ixvoro.cash.message.repository;

import android.content.Context;

import com.ixvoro.cash.bean.MessageBean;
import com.ixvoro.cash.message.callback.MessageCallback;
import com.ixvoro.cash.message.presenter.MessagePresenter;
import com.ixvoro.cash.message.presenter.MessagePresenterImpl;

import java.util.List;

public class MessageRepository implements MessageCallback {

    private MessagePresenter presenter;

    private LoadCallback callback;

    private static MessageRepository instance;

    private static Context appContext;

    public static MessageRepository getInstance(Context context) {

        // The static context is replaced on every getInstance call, so a load uses the context
        // from the latest call; here that is the calling activity.
        appContext = context;

        if (instance == null) {

            instance = new MessageRepository();
        }

        return instance;
    }

    public void load(LoadCallback callback) {

        // Only one callback is kept, so if a second load starts before the first returns, results
        // from both loads go to the new callback.
        this.callback = callback;

        presenter = new MessagePresenterImpl(this);

        presenter.attach(appContext);
    }

    @Override
    public void onSuccess(List<MessageBean> messages) {

        // If no callback has been set, a success result is dropped.
        if (callback != null) {

            callback.onSuccess(messages);
        }
    }

    @Override
    public void onError(String errorMsg) {

        callback.onError(errorMsg);
    }

    public interface LoadCallback {

        void onSuccess(List<MessageBean> messages);

        void onError(String errorMsg);
    }
}
