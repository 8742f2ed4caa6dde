/*
 * Two stateless helpers for screens: one maps the current configuration orientation to a fixed
 * requested orientation, and the other loads an asset into a string.
 */
package com.calvetec.powerful.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GeneralUtils {

	/**
	 * The requested orientation that keeps the screen as the device holds it now.
	 */
	public static int getDefaultOrientation(Context context) {
		// Any orientation other than landscape, including square or undefined, maps to portrait.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	/**
	 * Reads a whole asset as UTF-8 text.
	 */
	public static String getFileContentFromAssets(Context context, String fileName)
			throws IOException {
		InputStream in = context.getAssets().open(fileName);
		try {
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				content.write(buffer, 0, read);
			}
			// The bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
			// across two 4096-byte reads still decodes whole.
			return content.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
