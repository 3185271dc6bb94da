package com.zenlelix.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 类介绍：SDK与服务器的HTTP通讯：在后台线程发出表单POST，在主线程回调
 */
public final class HttpClient
{
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	/**
	 * @param server 服务器选择（1 常规接口，2 登录与角色接口；两者同一地址）
	 * @param path 接口路径（有无开头的 / 均可）
	 */
	public static void doPostAsync(int server, final String path, final Map<String, String> params, final HttpCallback listener)
	{
		final String url = AppConfig.apiUrl.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				int code = -1;
				String message;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> e : params.entrySet()) {
						if (form.length() > 0) {
							form.append('&');
						}
						form.append(Utils.toURLEncoded(e.getKey())).append('=').append(Utils.toURLEncoded(e.getValue()));
					}
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					code = conn.getResponseCode();
					message = conn.getResponseMessage();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					byte[] b = new byte[4096];
					int n;
					while (in != null && (n = in.read(b)) > 0) {
						buf.write(b, 0, n);
					}
					body = buf.toString("UTF-8");
				} catch (Exception e) {
					message = String.valueOf(e.getMessage());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				final String result = body;
				final int status = code;
				final String msg = message;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.respond(result, status, msg);
					}
				});
			}
		});
	}
}
