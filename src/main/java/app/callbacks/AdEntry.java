/*
 * Holds one ad's package, text, image URLs, image resource and decoded bitmap, and offers a static
 * helper that copies a URL's body into a file.
 */
package app.callbacks;

import android.graphics.Bitmap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public final class AdEntry {

	public String appPackage;
	public String text;
	public ArrayList<String> urls;
	public int imageRes;
	public Bitmap bitmap;

	/**
	 * The connection is used only to read Content-Length, and the body comes from a second request
	 * through openStream. A missing or zero length returns false without touching the file, and
	 * any exception is swallowed and also yields false.
	 */
	public static boolean downloadTo(File outputFile, String url) {
		boolean result = false;
		try {
			URL downloadURL = new URL(url);
			URLConnection conn = downloadURL.openConnection();
			int contentLength = conn.getContentLength();
			if (contentLength > 0) {
				// The buffer is exactly the advertised length, and readFully fails if the stream
				// ends sooner.
				byte[] buffer = new byte[contentLength];
				try (DataInputStream stream = new DataInputStream(downloadURL.openStream())) {
					stream.readFully(buffer);
				}
				try (DataOutputStream fos = new DataOutputStream(new FileOutputStream(outputFile))) {
					fos.write(buffer);
					fos.flush();
				}
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	public final void set(String appPackage, ArrayList<String> urls, int imageRes, Bitmap bitmap, String text) {
		this.imageRes = imageRes;
		this.appPackage = appPackage;
		this.urls = urls;
		this.bitmap = bitmap;
		this.text = text;
	}
}
