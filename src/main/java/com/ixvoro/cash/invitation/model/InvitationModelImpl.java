/*
 * Runs the two invitation requests off the calling thread. Each public method stores the context
 * and caller callback in fields, then posts a task whose listener builds the URL and whose handler
 * later reads those same fields. Because the fields are overwritten on every call, a second
 * request of the same kind made before the first replies sends both replies to the newer callback.
 */
package com.ixvoro.cash.invitation.model;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.invitation.bean.InvitationApplyBean;
import com.ixvoro.cash.invitation.bean.InvitationCodeBean;
import com.ixvoro.cash.task.callback.TaskListCallback;

public class InvitationModelImpl implements InvitationModel {
    ApplyCallback applyCallback;
    Context context;
    CodeCallback callback;

    /**
     * Created once per model and reused for every request. Each listener keeps a back-reference to
     * this model to find the current context and callbacks.
     */
    TaskListCallback codeListener = new CodeRequestListener(this);
    TaskListCallback applyListener = new ApplyRequestListener(this);

    public interface CodeCallback {
        void onCodeSuccess(InvitationCodeBean response);

        void onCodeError(String msg);
    }

    public interface ApplyCallback {
        void onApplySuccess(InvitationApplyBean response);

        void onApplyError(String msg);
    }

    @Override
    public void requestInvitationCode(Context context, CodeCallback callback) {
        this.context = context;
        this.callback = callback;
        AppExecutors.postAsync(new FetchCodeTask(this, context));
    }

    @Override
    public void applyInvitationCode(Context context, String code, ApplyCallback applyCallback) {
        this.context = context;
        this.applyCallback = applyCallback;
        AppExecutors.postAsync(new SubmitCodeTask(this, context, code));
    }
}
