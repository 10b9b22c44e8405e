package com.ixvoro.cash.task.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the commit button only while the input is a whole Amazon order id
 * (###-#######-#######).
 */
class OrderIdWatcher implements TextWatcher {
    final AmazonTaskProductDetailActivity activity;

    OrderIdWatcher(AmazonTaskProductDetailActivity amazonTaskProductDetailActivity) {
        this.activity = amazonTaskProductDetailActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.commitButton.setEnabled(s.toString().trim().matches("[0-9]{3}-[0-9]{7}-[0-9]{7}"));
    }
}
