/*
 * Queues a POST to a URL and sends its results to a listener.
 */
package com.zz.push.http;

import android.content.Context;

public class RequestTask{

	private Context context;
	private String url = "";
	private String method;

	ResponseListener listener;
	public RequestTask(
		Context context,
		String url,
		ResponseListener listener) {
		this.context = context;
		this.url = url;
		this.method = "POST";
		this.listener = listener;
	}

	
	public void execute(){
		ForwardingRequest request = new ForwardingRequest(this,context, method, url);
		// The request runs as a Runnable on UiThreadPoster's looper thread; it is not started as a
		// thread of its own.
		UiThreadPoster.post(request);
	}
	
}
