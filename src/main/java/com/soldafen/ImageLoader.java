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
  static String cacheFolderPath = null;
  final Handler handler;
  Object lock = new Object();
  boolean active;
  boolean allowAllLoads;
  int minIndex;
  int maxIndex;
  Map bitmapCache;

  public ImageLoader(Context paramContext, String paramString)
  {
    this.helper = new AppHelper();
    this.active = true;
    this.allowAllLoads = true;
    this.minIndex = 0;
    this.maxIndex = 0;
    this.handler = new Handler();
    this.bitmapCache = new ConcurrentHashMap();

    cacheFolderPath = paramString;
    File localFile = new File(cacheFolderPath);
    if (!localFile.isFile())
      localFile.mkdirs();
    this.placeholder = AppHelper.decodeAssetBitmap(paramContext, "qgy_lefticon.bin");
  }

  public final void pause()
  {
    this.active = false;
    this.allowAllLoads = false;
  }

  public final void setRange(int paramInt1, int paramInt2)
  {
    if (paramInt1 > paramInt2)
      return;
    this.minIndex = paramInt1;
    this.maxIndex = paramInt2;
  }

  public final void load(Integer paramInteger, String paramString, ImageCallback paramImageCallback)
  {
    new Thread(new LoadImageTask(this, paramString, paramInteger, paramImageCallback)).start();
  }

  public final void resume()
  {
    this.active = true;
      synchronized (this.lock)
      {
          this.lock.notifyAll();
          return;
   }
  }

  final Bitmap loadBitmap(String paramString) throws IOException
  { int retryCount = 0;
    while (true)
    {
      if (!Environment.getExternalStorageState().equals(this.helper.fromHex("6D6F7pdmjrn56E746564")))
        return this.placeholder;
      String str = "";
      try
      {
        str = paramString.substring(paramString.lastIndexOf("/") + 1, paramString.lastIndexOf("."));
      }
      catch (Exception localException)
      {

         return this.placeholder;
      }

      str = cacheFolderPath + str;
      File localFile = new File(str);
      boolean resetFile = false;
      if (localFile.isFile())
      {
        try
        {
          Bitmap bitmap = BitmapFactory.decodeFile(str, new BitmapFactory.Options());
          return bitmap;
        }
        catch (Exception localException1)
        {
          System.gc();
          return this.placeholder;
        }
      }

      try
      {
        this.helper.download(paramString, str);

      }
      catch (Exception localException2)
      {
      }

  if (!new File(str).isFile())
        return this.placeholder;
      BitmapFactory.Options localOptions = new BitmapFactory.Options();
      localOptions.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(str, localOptions);

      // an undecodable download is retried up to three times in a row
      if (((localOptions.mCancel) || (localOptions.outWidth == -1) || (localOptions.outHeight == -1)) && (retryCount < 3)){
          retryCount += 1;
          resetFile = true;
          localFile.delete();
      }else{
          retryCount = 0;
          resetFile = false;
      }

      if (resetFile == false)
        try
        {
          Bitmap bitmap = BitmapFactory.decodeFile(str, new BitmapFactory.Options());
          return bitmap;
        }
        catch (Exception localException3)
        {
            return this.placeholder;
        }
    }
  }



}
