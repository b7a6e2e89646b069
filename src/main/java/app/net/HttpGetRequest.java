/*
 * Performs one HTTPS GET. execute appends the URL-encoded params to the base URL, logs the final
 * URL, and opens a connection with 10-second timeouts and any headers added through the chainable
 * addHeader. It then reads the status and the UTF-8 body and returns them as an HttpResponse. The
 * stream and the connection are released in a finally block, even when reading fails.
 */
package app.net;

import e8.f_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

	private final String url;

	private final Map<String, String> params;

	private final Map<String, String> headers;

	public HttpGetRequest(String url, Map<String, String> params) {
		this.url = url;
		this.params = params;
		headers = new HashMap<>();
	}

	/**
	 * Keys go in raw, values are UTF-8 URL-encoded, and a null value yields "key="; e.g. {q: "a
	 * b"} gives "q=a+b", and an empty map gives "".
	 */
	private String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();

		Iterator<Map.Entry<String, String>> itr = params.entrySet().iterator();
		Map.Entry<String, String> entry = null;

		if (!itr.hasNext()) {
			return "";
		}

		entry = itr.next(); result.append(entry.getKey()).append("=")
				.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");

		while (itr.hasNext()) {
			entry = itr.next(); result.append("&").append(entry.getKey()).append("=")
					.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
		}

		return result.toString();
	}

	private String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {

		String query = buildQuery(params);

		String result = "";

		if (query.isEmpty()) {

			result = url;

		} else {

			// E.g. "base?x=1" with "q=a+b" becomes "base?x=1&q=a+b"; a trailing "&" is not
			// doubled.
			if (url.contains("?")) {

				result = url + (url.endsWith("&") ? "" : "&") + query;

			} else {

				result = url + "?" + query;
			}
		}

		return result;
	}

	private String readBody(InputStream input) throws IOException { // Convert the InputStream into a string

		BufferedReader body = new BufferedReader(new InputStreamReader(input, "UTF-8"));
		// Reads in 8192-char chunks until the reader reports the end of the stream.
		char[] chars = new char[8192];
		StringBuilder bodyBuilder = new StringBuilder();
		int read;

		while ((read = body.read(chars)) != -1) {

			bodyBuilder.append(chars, 0, read);
		}

		return bodyBuilder.toString();
	}

	public HttpResponse execute() throws IOException {

		InputStream bodyStream = null;
		HttpsURLConnection http = null;
		int responseCode = 0;
		String responseBody = null;

		try {

			String requestURL = appendQuery(url, params);

			f_2.f().i("GET Request URL: " + requestURL);

			URL endpoint = new URL(requestURL);

			// The cast requires an https URL; other schemes fail with ClassCastException.
			http = (HttpsURLConnection) endpoint.openConnection(); // Establish a connection

			http.setReadTimeout(10000);
			http.setConnectTimeout(10000);
			http.setRequestMethod("GET");

			// Headers must be set before connect, since request properties cannot change once the
			// connection is made.
			for (Map.Entry<String, String> entry : headers.entrySet()) {

				http.addRequestProperty(entry.getKey(), entry.getValue());
			}

			http.connect(); // Open communications link

			responseCode = http.getResponseCode(); // Retrieve the response code and body
			// For error statuses getInputStream throws IOException, so execute throws instead of
			// returning the code.
			bodyStream = http.getInputStream();

			if (bodyStream != null) {

				responseBody = readBody(bodyStream);
			}

		} finally {

			if (bodyStream != null) {

				bodyStream.close();
			}

			if (http != null) {

				http.disconnect(); // Close communications link
			}
		}

		return new HttpResponse(responseCode, responseBody);
	}

	public HttpGetRequest addHeader(String key, String value) {

		headers.put(key, value);
		return this;
	}
}
