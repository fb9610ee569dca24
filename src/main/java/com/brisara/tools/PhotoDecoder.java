/*
 * Sends the photo bytes held in BtReaderClient.lastPhotoData to an HTTP service for decoding and
 * turns the reply into a Bitmap. Both directions carry Base64 text: the request body is the
 * encoded bytes, and a 200 reply body is decoded and handed to BitmapFactory.
 */
package com.brisara.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.brisara.client.BtReaderClient;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PhotoDecoder {

	private final String host;
	private final int port;

	public PhotoDecoder() {
		host = "203.0.113.10";
		port = 6045;
	}

	/**
	 * Returns null on a non-200 status, on any exception, or when BitmapFactory cannot decode the
	 * body. The connection manager is shut down in every case, so each call opens fresh
	 * connections.
	 */
	private Bitmap postForBitmap(String url, byte[] content) {
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(url);
			String encoded = Base64.encodeToString(content, Base64.DEFAULT);
			StringEntity strEntity = new StringEntity(encoded);
			httpPost.setEntity(strEntity);
			HttpResponse response = httpclient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());
				byte[] decoded = Base64.decode(result, Base64.DEFAULT);
				return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return null;
	}

	public Bitmap getDecodedPicData() {
		return getDecodedPicData(host, port);
	}

	public Bitmap getDecodedPicData(String host, int port) {
		byte[] lastPhotoData = BtReaderClient.lastPhotoData;
		if (lastPhotoData == null) {
			return null;
		}
		return postForBitmap("http://" + host + ":" + port + "/unpackwlt",lastPhotoData);
	}

}
