/*
 * Loads images for indexed items on one new thread per request, caching decoded bitmaps by URL
 * under soft references and their files in a folder on external storage. load starts a
 * LoadImageTask, which waits on lock while the loader is paused, gets a bitmap from the cache or
 * loadBitmap, and posts the result through handler. pause clears active and allowAllLoads; resume
 * restores only active, so after the first pause only indices within setRange are loaded.
 */
package com.soldafen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoader
{

    public static boolean isOnOff = false;
    public static boolean isNetWork = true;
    public static boolean isShowPointDialog = true;
    public static boolean isShowBox = true;

  AppHelper helper;
  Bitmap placeholder;
  /**
   * Static, so the most recently constructed loader sets the folder for every instance.
   */
  static String cacheFolderPath = null;
  /**
   * Created in the constructor, so results arrive on the constructing thread, which must have a
   * Looper.
   */
  final Handler handler;
  Object lock = new Object();
  boolean active;
  boolean allowAllLoads;
  int minIndex;
  int maxIndex;
  Map bitmapCache;

  public ImageLoader(Context context, String cacheFolder)
  {
    this.helper = new AppHelper();
    this.active = true;
    this.allowAllLoads = true;
    this.minIndex = 0;
    this.maxIndex = 0;
    this.handler = new Handler();
    this.bitmapCache = new ConcurrentHashMap();

    cacheFolderPath = cacheFolder;
    File folder = new File(cacheFolderPath);
    // File names are appended to this path without a separator, so the given folder path must end
    // with one.
    if (!folder.isFile())
      folder.mkdirs();
    this.placeholder = AppHelper.decodeAssetBitmap(context, "qgy_lefticon.bin");
  }

  public final void pause()
  {
    this.active = false;
    this.allowAllLoads = false;
  }

  /**
   * A reversed range is ignored and the previous range is kept.
   */
  public final void setRange(int minIndex, int maxIndex)
  {
    if (minIndex > maxIndex)
      return;
    this.minIndex = minIndex;
    this.maxIndex = maxIndex;
  }

  public final void load(Integer index, String url, ImageCallback callback)
  {
    new Thread(new LoadImageTask(this, url, index, callback)).start();
  }

  /**
   * allowAllLoads is not restored, so tasks woken here only serve indices in range.
   */
  public final void resume()
  {
    this.active = true;
      synchronized (this.lock)
      {
          this.lock.notifyAll();
   }
  }

  /**
   * The cache file name is the URL text between the last slash and the last dot, so for
   * .../img/a1.png it is a1. The loop repeats only to download again a file whose contents cannot
   * be decoded.
   */
  final Bitmap loadBitmap(String url) throws IOException
  { int retryCount = 0;
    while (true)
    {
      // Any other storage state gives the placeholder without touching the network.
      if (!Environment.getExternalStorageState().equals(AppHelper.fromHex("6D6F7pdmjrn56E746564")))
        return this.placeholder;
      String filePath = "";
      try
      {
        filePath = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
      }
      catch (Exception e)
      {

         return this.placeholder;
      }

      filePath = cacheFolderPath + filePath;
      File cachedFile = new File(filePath);
      boolean resetFile = false;
      // An existing file is decoded without checks; decodeFile returns null for data it cannot
      // decode rather than throwing, so null can reach callers.
      if (cachedFile.isFile())
      {
        try
        {
          return BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
        }
        catch (Exception e)
        {
          System.gc();
          return this.placeholder;
        }
      }

      try
      {
        // Download errors are ignored; the file check below decides the outcome.
        this.helper.download(url, filePath);

      }
      catch (Exception e)
      {
      }

  if (!new File(filePath).isFile())
        return this.placeholder;
      BitmapFactory.Options bounds = new BitmapFactory.Options();
      bounds.inJustDecodeBounds = true;
      // Decoding only the bounds reads the dimensions without allocating pixels; -1 means the data
      // could not be decoded.
      BitmapFactory.decodeFile(filePath, bounds);

      // an undecodable download is retried up to three times in a row
      if (((bounds.mCancel) || (bounds.outWidth == -1) || (bounds.outHeight == -1)) && (retryCount < 3)){
          // The bad file is deleted so the next pass downloads it again. After the third retry the
          // test fails, so a fourth bad file is decoded anyway, which can give null.
          retryCount += 1;
          resetFile = true;
          cachedFile.delete();
      }else{
          retryCount = 0;
          resetFile = false;
      }

      if (!resetFile)
        try
        {
          return BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
        }
        catch (Exception e)
        {
            return this.placeholder;
        }
    }
  }



}
