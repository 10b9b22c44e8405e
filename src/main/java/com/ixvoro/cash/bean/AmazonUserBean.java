package com.ixvoro.cash.bean;

import java.io.Serializable;

/**
 * The user's part of the Amazon task list answer ("amzon_user_info"); the screens pass it on
 * without reading it.
 */
public class AmazonUserBean implements Serializable {

    public AmazonUserBean() {
    }
}
