package com.ixvoro.cash.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvoro.cash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void loadsTheGivenUrlUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", "https://example.com/faq.html")
                .putExtra("title", "FAQ");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertEquals("https://example.com/faq.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("FAQ", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
