package com.ixvoro.cash.task.callback;

/**
 * The same "parameters ready" callback as {@link TaskListCallback}, under the name the attendance
 * request uses.
 */
public interface ListReadyCallback extends TaskListCallback {
}
