/*
 * Sends fire-and-forget HTTP GET requests through the shared NetworkClient. The shorter overloads
 * fill in defaults (high priority, no headers, no callback), and all of them end in the
 * four-argument form. That form builds the request, copies the headers, logs it and submits it.
 * When no callback is given, a callback that only logs reports the status code or the error
 * message.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.net.NetworkClient;
import com.qq.e.comm.plugin.net.RequestCallback;
import com.qq.e.comm.plugin.net.RequestTask;
import com.qq.e.comm.plugin.net.http.BasicRequest;
import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

import java.util.Map;

public class HttpGetUtil {
	public static void sendGet(String url) {
		sendGet(url, true, null);
	}

	public static void sendGet(String url, boolean priorityHigh) {
		sendGet(url, priorityHigh, null);
	}

	public static void sendGet(String url, boolean priorityHigh,
			RequestCallback callback) {
		sendGet(url, priorityHigh, null, callback);
	}

	public static void sendGet(String url, boolean priorityHigh,
			Map<String, String> headers, RequestCallback callback) {
		// A null or empty url is logged and dropped, and the callback is never called.
		if (TextUtils.isEmpty(url)) {
			Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 204));
			return;
		} else {
			Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 97) + url);
		}
		Request request = new BasicRequest(url, Request.Method.GET, null);
		// A null map means no headers; otherwise each entry is added in the map's iteration order.
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				request.addHeader(entry.getKey(), entry.getValue());
			}
		}
		Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 230), Logger2.formatRequest(request));
		NetworkClient.getInstance().submit(request,
				priorityHigh ? RequestTask.Priority.High : RequestTask.Priority.Low,
				callback == null ? new RequestCallback() {
					@Override
					public void onResponse(Request request,
							Response response) {
						Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 89) + url + HexDecryptUtils.decrypt(new byte[]{}, 98) + response.getStatusCode());
					}

					@Override
					public void onError(Exception e) {
						Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 136) + url + Base64DecryptUtils.decrypt(new byte[]{}, 124) + e.getMessage());
					}
				} : callback);
	}
}
