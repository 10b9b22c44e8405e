/*
 * Callback that receives the ad request parameters once the task list is ready.
 */
package com.ixvoro.cash.task.callback;

import com.ixvoro.cash.util.AdRequester;

import java.util.List;

public interface TaskListCallback {
    void onListReady(List<AdRequester.RequestParam> params);
}
