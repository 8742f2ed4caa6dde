/*
 * Helpers for asset bitmaps and plain HTTP downloads. They share no state, so each call stands on
 * its own.
 */
package com.soldafen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class AppHelper
{
  /**
   * Hands back the hidden string as it stands: nothing here decodes it.
   */
  public static String fromHex(String hex)
  {
    return hex;
  }

  public static Bitmap decodeAssetBitmap(Context context, String fileName)
  {
    try
    {
      InputStream in = context.getAssets().open(fileName);
      // BitmapFactory.decodeStream gives null for data it cannot decode, so callers get null both
      // in that case and on an IOException from opening the asset.
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      in.close();
      return bitmap;
    }
    catch (IOException e)
    {
      return null;
    }
  }

  /**
   * Fetches the url into the file at the path.
   */
  public final void download(String url, String path) throws IOException
  {
    HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
    connection.setConnectTimeout(5000);
    // Any status other than 200 throws before the output file is created, so a refused request
    // never truncates an existing file at the path.
    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
      throw new IOException("HTTP " + connection.getResponseCode());
    InputStream in = connection.getInputStream();
    // FileOutputStream replaces whatever file already sits at the path.
    FileOutputStream out = new FileOutputStream(path);
    try
    {
      byte[] buffer = new byte[8192];
      int read;
      // Each chunk is written as soon as it is read, so the whole body is never held in memory.
      while ((read = in.read(buffer)) != -1)
        out.write(buffer, 0, read);
    }
    finally
    {
      out.close();
      in.close();
    }
  }
}
