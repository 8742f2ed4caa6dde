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
  public static String fromHex(String paramString)
  {
    return paramString;
  }

  public static Bitmap decodeAssetBitmap(Context paramContext, String paramString)
  {
    try
    {
      InputStream localInputStream = paramContext.getAssets().open(paramString);
      Bitmap localBitmap = BitmapFactory.decodeStream(localInputStream);
      localInputStream.close();
      return localBitmap;
    }
    catch (IOException localIOException)
    {
      return null;
    }
  }

  /**
   * Fetches the url into the file at the path.
   */
  public final void download(String paramString1, String paramString2) throws IOException
  {
    HttpURLConnection localHttpURLConnection = (HttpURLConnection)new URL(paramString1).openConnection();
    localHttpURLConnection.setConnectTimeout(5000);
    if (localHttpURLConnection.getResponseCode() != 200)
      throw new IOException("HTTP " + localHttpURLConnection.getResponseCode());
    InputStream localInputStream = localHttpURLConnection.getInputStream();
    FileOutputStream localFileOutputStream = new FileOutputStream(paramString2);
    try
    {
      byte[] arrayOfByte = new byte[8192];
      int i;
      while ((i = localInputStream.read(arrayOfByte)) != -1)
        localFileOutputStream.write(arrayOfByte, 0, i);
    }
    finally
    {
      localFileOutputStream.close();
      localInputStream.close();
    }
  }
}
