/*
 * Watches pages loading in the product detail activity's WebView to pick up an order number and
 * write it into the activity's orderIdInput. Cookies are synced at the start and at the finish of
 * every page. Every link is loaded in this same WebView.
 */
package com.ixvoro.cash.task.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

class OrderPageClient extends WebViewClient {
    final AmazonTaskProductDetailActivity activity;

    OrderPageClient(AmazonTaskProductDetailActivity amazonTaskProductDetailActivity) {
        this.activity = amazonTaskProductDetailActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.syncCookies();

        if (url.contains("thankyou")) {

            // Example: "...thankyou?a=1&asins=X&asins=Y&orderId=123-..." splits into
            // ["...thankyou?a=1", "X", "Y&orderId=..."]. Only the last piece is cut at its first
            // "&", which gives ["...thankyou?a=1", "X", "Y"].
            String[] temp = url.split("&asins=");

            List<String> whole = new ArrayList<>();

            for (int i = 0; i < temp.length; i++) {
                if (i < temp.length - 1) {
                    whole.add(temp[i]);
                } else {
                    whole.add(temp[i].split("&")[0]);
                }
            }

            // productId must equal one of those pieces exactly, and the URL must also carry
            // "&orderId=".
            if (whole.contains(activity.productId) && url.contains("&orderId=")) {
                String orderId = url.split("&orderId=", -1)[1].split("&")[0];

                // matches tests the whole string: three, seven and seven digits joined by hyphens.
                // Any other value leaves the input as it was.
                if (orderId.matches("[0-9]{3}-[0-9]{7}-[0-9]{7}")) {

                    activity.orderIdInput.setText(orderId);
                }

            }

        } else if (url.contains("oid=")) {

            // Everything after the first "oid=" is kept, so any parameter after it makes the match
            // below fail.
            String orderId = url.split("oid=", -1)[1];

            if (orderId.matches("[0-9]{3}-[0-9]{7}-[0-9]{7}")) {

                activity.orderIdInput.setText(orderId);
            }

        }

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.syncCookies();

        // If automatic image loading was off, the first finished page switches it on, and later
        // pages skip the call.
        if (!activity.webSettings.getLoadsImagesAutomatically()) {
            activity.webSettings.setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps navigation inside this WebView instead of handing the
        // URL elsewhere.
        view.loadUrl(url);
        return true;
    }
}
