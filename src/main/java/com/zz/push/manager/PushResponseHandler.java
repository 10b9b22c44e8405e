/*
 * Receives the poll reply and passes it to the manager's PushMessage. It also supplies the request
 * parameters as POST fields.
 */
package com.zz.push.manager;

import android.content.Context;

import com.zz.push.http.ResponseListener;
import com.zz.push.message.PushMessage;
import com.zz.push.util.RequestParams;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class PushResponseHandler implements ResponseListener {
    final PushMessageManager messageManager;
    final Context context;

    PushResponseHandler(PushMessageManager manager, Context context) {
        messageManager = manager;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, String results) {
        JSONObject jsonObject = null;
        // Null or unparsable text leaves jsonObject null. parse treats that as a failed reply and
        // updates no stored time.
        if (results != null) {
            try {
                jsonObject = new JSONObject(results);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One PushMessage is reused across polls, so its fields keep values from earlier replies
        // unless they are overwritten.
        if (messageManager.pushMessage == null) {
            messageManager.pushMessage = new PushMessage();
        }
        messageManager.pushMessage.parse(PushMessageManager.appContext, jsonObject);
    }

    @Override
    public void onError(int statusCode, String result) {
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return RequestParams.getParams(context);
    }
}
