package com.elrabex.survey.net;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The one HTTP client that the tasks share. The "survey.api" system property, when set, is the
 * address that every request goes to instead of the one the caller names.
 */
public final class ApiClient extends DefaultHttpClient {
	private static ApiClient instance;

	private ApiClient(ThreadSafeClientConnManager manager, HttpParams params) {
		super(manager, params);
	}

	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 15000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			instance = new ApiClient(new ThreadSafeClientConnManager(params, registry), params);
		}
		return instance;
	}

	/**
	 * The address to use for the given one: the "survey.api" setting when it is set.
	 */
	public static String url(String url) {
		return System.getProperty("survey.api", url);
	}

	public static HttpPost createPost(String url) {
		return new HttpPost(url(url));
	}
}
