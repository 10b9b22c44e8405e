package com.ixvoro.cash.application;

public class GiftCardApplication extends BaseApplication {

    private static GiftCardApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance returns null until the proxy has called onCreate on this
        // delegate.
        instance = this;
    }

    public static GiftCardApplication getInstance() {
        return instance;
    }

}
