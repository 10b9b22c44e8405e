/*
 * Performs blocking HTTP calls and reports each one as a map instead of throwing. "statusCode"
 * holds the response code, "results" holds the body only for code 200, and "exception" is set when
 * any step throws. post sends the given map as a UTF-8 form body through the shared Apache
 * HttpClient, while get uses HttpURLConnection with fixed timeouts.
 */
package com.zz.push.http;

import com.zz.push.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class HttpUtil {

	public static Map<String, Object> post(String url, HashMap<String, String> paramMap) {
		Map<String, Object> result = new HashMap<String, Object>();
		InputStream inputStream = null;
		try {
			HttpClient httpClient = HttpClientFactory.getHttpClient();
			HttpPost post = new HttpPost(url);
			List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
			if (paramMap != null) {
				Set<?> set = paramMap.entrySet();
				Iterator<?> it = set.iterator();
				while (it.hasNext()) {
					@SuppressWarnings("unchecked")
					Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
					String key = entry.getKey();
					// Each map entry becomes one form field, so {a=1, b=x} is encoded as a=1&b=x.
					paramsList.add(new BasicNameValuePair(key, String.valueOf(paramMap.get(key))));
				}
			}
			post.setEntity(new UrlEncodedFormEntity(paramsList, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(post);
			result.put("statusCode", response.getStatusLine().getStatusCode());
			// A non-200 response keeps only its status code, and its body is never read.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				inputStream = response.getEntity().getContent();
				String temp = StreamUtil.readString(inputStream);
				result.put("results", temp);
			}
		} catch (Exception e) {
			// Failures are collapsed into one marker, so callers learn only that an exception
			// happened.
			result.put("exception", "exception");
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * Reads the stream to its end in 1 KB chunks, closes it, and decodes the bytes with the
	 * platform default charset.
	 */
	private static String readStream(InputStream inputStream) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ( (len = inputStream.read(buffer)) != -1){
			bos.write(buffer, 0, len);
		}
		inputStream.close();
		String state = bos.toString();
		bos.close();
		return state;
	}

	public static Map<String, Object> get(String path) {
		Map<String, Object> result = new HashMap<String, Object>();
		HttpURLConnection conn = null;
		try {
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Timeouts are in milliseconds: 10 s to connect and 5 s between reads. When one
			// expires the call throws, and that is recorded as an exception.
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(10000);
			int code = conn.getResponseCode();
			result.put("statusCode", code);
			if(code == 200)
			{
				result.put("results", readStream( conn.getInputStream() ));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike post, this stores the exception's message, which may be null.
			result.put("exception", e.getMessage());
		}
		finally
		{
			if(conn != null)
			{
				conn.disconnect();
			}
		}
		return result;
	}


}
