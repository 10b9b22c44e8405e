package com.ixvoro.cash.bean;

/**
 * Status values of server answers, and the messages shown for failures.
 */
public class JsonStatusType {

    public static final int REQUEST_SUCCESS = 1;

    public static final int SERVER_IS_EXCEPTION = -1;

    public static final String SERVER_EXCEPTION = "The server is busy, please try again later.";

    public static final String NO_NETWORK = "No network connection, please check your network.";
}
