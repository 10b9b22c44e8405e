/*
 * Callbacks a request uses to report its outcome and to fetch its POST fields.
 */
package com.zz.push.http;

import java.util.HashMap;

public interface ResponseListener {
    public void onSuccess(int statusCode, String results);

    public void onError(int statusCode, String results);

    public HashMap<String, String> getHeaders();
}
