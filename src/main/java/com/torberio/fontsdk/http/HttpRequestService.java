/*
 * Wraps the Apache HttpClient for the font SDK. doGet and doPost read the whole body into a byte
 * array through execute. downFile hands the open body stream to a callback instead. All three
 * build a fresh client with the GlobalConfig timeouts, send through one step that applies headers
 * and checks the status, and shut the client down when finished.
 */
package com.torberio.fontsdk.http;

import android.content.Context;

import com.torberio.fontsdk.GlobalConfig;

import java.io.InputStream;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * HTTP client of the font SDK: GET and POST returning the body, and file downloads handing the
 * open response stream to a callback. Every failure, a status other than 200/206 included, is an
 * HttpException.
 */
public class HttpRequestService {

	/**
	 * Receives the body stream of a download while the connection is open.
	 */
	public interface OnFileDownload {
		void sendMessage(InputStream stream, long totalsize, Header header, String encoding);
	}

	public HttpRequestService(Context context) {
	}

	public byte[] doGet(String url, Map<String, String> headers) throws HttpException {
		return execute(new HttpGet(url), headers);
	}

	public byte[] doPost(String url, Map<String, String> headers, byte[] body) throws HttpException {
		HttpPost post = new HttpPost(url);
		// With a null body the POST is sent with no entity.
		if (body != null) {
			post.setEntity(new ByteArrayEntity(body));
		}
		return execute(post, headers);
	}

	/**
	 * Requests url (GET when isGet, else POST) and passes the body stream, its length, the
	 * Content-Type header and the charset to the callback.
	 */
	public void downFile(String url, Map<String, String> headers, OnFileDownload callback, boolean isGet)
			throws HttpException {
		HttpRequestBase request = isGet ? new HttpGet(url) : new HttpPost(url);
		DefaultHttpClient client = createClient();
		try {
			HttpEntity entity = send(client, request, headers).getEntity();
			InputStream stream = entity.getContent();
			try {
				// The stream is usable only during this call. It is closed, and the client shut
				// down, as soon as sendMessage returns, so the callback must read everything it
				// needs first. An unknown length arrives as a negative number, and the
				// Content-Type header and charset may be null.
				callback.sendMessage(stream, entity.getContentLength(), entity.getContentType(),
						EntityUtils.getContentCharSet(entity));
			} finally {
				stream.close();
			}
		} catch (HttpException e) {
			throw e;
		} catch (Exception e) {
			throw new HttpException(e.toString(), e);
		} finally {
			// Each call owns its client, so shutting it down in finally releases the connection on
			// every path.
			client.getConnectionManager().shutdown();
		}
	}

	private byte[] execute(HttpRequestBase request, Map<String, String> headers) throws HttpException {
		DefaultHttpClient client = createClient();
		try {
			// The whole body is buffered in memory.
			return EntityUtils.toByteArray(send(client, request, headers).getEntity());
		} catch (HttpException e) {
			throw e;
		} catch (Exception e) {
			throw new HttpException(e.toString(), e);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	private HttpResponse send(DefaultHttpClient client, HttpRequestBase request, Map<String, String> headers)
			throws Exception {
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				// setHeader replaces any header of the same name already on the request.
				request.setHeader(header.getKey(), header.getValue());
			}
		}
		HttpResponse response = client.execute(request);
		int status = response.getStatusLine().getStatusCode();
		// 206 is accepted so that ranged requests succeed. Any other status, for example 404,
		// becomes an HttpException whose message is "404".
		if (status != HttpStatus.SC_OK && status != HttpStatus.SC_PARTIAL_CONTENT) {
			throw new HttpException(String.valueOf(status));
		}
		return response;
	}

	private DefaultHttpClient createClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, GlobalConfig.HTTP_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, GlobalConfig.HTTP_SO_TIMEOUT);
		HttpConnectionParams.setSocketBufferSize(params, GlobalConfig.HTTP_SOCKET_BUFFER_SIZE);
		// A new client per request means no connection is reused between calls.
		return new DefaultHttpClient(params);
	}
}
