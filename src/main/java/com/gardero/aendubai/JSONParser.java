/*
 * Sends HTTP POST requests with the Apache client and returns the response body as text. Both
 * public methods build an HttpPost for the given URL and pass it to execute, and the white page
 * one first attaches a form body. Network failures reach the caller as IOException.
 */
package com.gardero.aendubai;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Fetches the portal's answers as strings; the callers parse the JSON themselves.
 */
public class JSONParser {

	/**
	 * Posts the request and returns the response body.
	 */
	public String makeHttpRequestForAnnouncement(String url, String method) throws IOException {
		return execute(new HttpPost(url));
	}

	/**
	 * Like makeHttpRequestForAnnouncement, and also sends in the POST body what the URL lacks:
	 * the blood group and the sort order.
	 */
	public String makeHttpRequestForWhitePageResult(String url, String title, String firstName,
			String surname, int watan, String bloodGroup, int sortBy, String method)
			throws IOException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// A null blood group is sent as an empty value, so the field is present in every body.
		params.add(new BasicNameValuePair("bldgro", bloodGroup == null ? "" : bloodGroup));
		params.add(new BasicNameValuePair("sortby", String.valueOf(sortBy)));
		HttpPost post = new HttpPost(url);
		// The two fields go out URL-encoded as UTF-8, so a sortBy of 2 is sent as sortby=2.
		post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		return execute(post);
	}

	/**
	 * Each call uses a new client, and the finally block shuts its connection manager down whether
	 * the body was read or an exception was thrown. The body is decoded as UTF-8.
	 */
	private String execute(HttpUriRequest request) throws IOException {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
