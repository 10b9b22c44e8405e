/*
 * Connects a MessageCallback view to a new MessageLoaderImpl. attach starts the load, and both of
 * the loader's results are forwarded to the view unchanged.
 */
package com.ixvoro.cash.message.presenter;

import android.content.Context;

import com.ixvoro.cash.bean.MessageBean;
import com.ixvoro.cash.message.callback.MessageCallback;
import com.ixvoro.cash.message.loader.MessageLoader;
import com.ixvoro.cash.message.loader.MessageLoaderImpl;

import java.util.List;

public class MessagePresenterImpl implements MessagePresenter, MessageLoaderImpl.Callback {

    private MessageCallback view;

    private MessageLoader loader;

    public MessagePresenterImpl(MessageCallback view) {

        // Each presenter gets its own loader, so that loader's context and callback fields are not
        // shared with other presenters.
        loader = new MessageLoaderImpl();

        this.view = view;
    }

    @Override
    public void onSuccess(List<MessageBean> messages) {

        view.onSuccess(messages);
    }

    @Override
    public void onError(String errorMsg) {

        view.onError(errorMsg);
    }

    @Override
    public void attach(Context context) {

        loader.loadMessages(context, this);
    }
}
