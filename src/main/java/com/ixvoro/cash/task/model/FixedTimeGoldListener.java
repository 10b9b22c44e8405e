/*
 * Parses the reply to FixedTimeGoldCallback's request and reports to the owning TaskModelImpl's
 * mFixReceiveGoldListener. If the result status is REQUEST_SUCCESS, the whole
 * FixedTimeReceiveGoldBean goes to onFixedTimeGold; otherwise onFixedTimeError is called. With no
 * listener set, the reply is dropped without being parsed.
 */
package com.ixvoro.cash.task.model;

import android.content.res.Resources;

import com.ixvoro.cash.bean.FixedTimeReceiveGoldBean;
import com.ixvoro.cash.bean.JsonStatusType;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.google.gson.JsonSyntaxException;

class FixedTimeGoldListener extends AdRequester.ResponseCallback<String> {
    final FixedTimeGoldCallback owner;

    FixedTimeGoldListener(FixedTimeGoldCallback callback) {
        super();
        owner = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // This check comes first, so when no listener is set, parsing is skipped altogether.
            if (owner.owner.mFixReceiveGoldListener != null) {
                FixedTimeReceiveGoldBean bean = JsonUtil.fromJson(response, FixedTimeReceiveGoldBean.class);
                if (bean != null && bean.getResult().getStatus() == JsonStatusType.REQUEST_SUCCESS) {
                    owner.owner.mFixReceiveGoldListener.onFixedTimeGold(bean);
                } else {
                    // A null bean and every status other than success end up here with an empty
                    // message, so the server's text is not passed on.
                    owner.owner.mFixReceiveGoldListener.onFixedTimeError("");
                }
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only logged, and the listener is not told.
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // Same null check as in onSuccess, so with no listener set, transport errors are silent
        // too.
        if (owner.owner.mFixReceiveGoldListener != null) {
            owner.owner.mFixReceiveGoldListener.onFixedTimeError(error);
        }
    }
}
