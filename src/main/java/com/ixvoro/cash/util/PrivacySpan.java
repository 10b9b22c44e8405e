package com.ixvoro.cash.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in the privacy sentence (agree_to_privacy): 1 opens the privacy policy, 2 the terms of
 * service.
 */
class PrivacySpan extends ClickableSpan {

    private static final String TERMS_URL = "http://www.site.example/explain/terms_of_service.html";

    private static final String PRIVACY_URL = "http://www.site.example/explain/privacy_policy.html";

    private final int which;

    private final Context context;

    PrivacySpan(int which, Context context) {
        this.which = which;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        UrlOpener.openUrl(context, which == 1 ? PRIVACY_URL : TERMS_URL);
    }
}
