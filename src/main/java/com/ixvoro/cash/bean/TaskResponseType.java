package com.ixvoro.cash.bean;

/**
 * Kinds of failure of a task call: the server failed, the server refused, or anything else.
 */
public class TaskResponseType {

    public static final int SERVER_IS_EXCEPTION = -1;

    public static final int BUSINESS_IS_EXCEPTION = 0;

    public static final int OTHER_IS_EXCEPTION = -2;
}
