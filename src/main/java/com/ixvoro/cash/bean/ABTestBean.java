package com.ixvoro.cash.bean;

import java.io.Serializable;

/**
 * One A/B test the server put the user in: which function, and its state.
 */
public class ABTestBean implements Serializable {

    private int fun_id;
    private int test_status;

    public int getFun_id() {
        return fun_id;
    }

    public int getTest_status() {
        return test_status;
    }
}
