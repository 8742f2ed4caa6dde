package com.soldafen;

import android.graphics.Bitmap;

import java.io.IOException;
import java.lang.ref.SoftReference;

final class LoadImageTask implements Runnable
{
  private final String url;
  private final Integer index;
  private final ImageCallback callback;
  final ImageLoader loader;

  LoadImageTask(ImageLoader paramImageLoader, String paramString, Integer paramInteger, ImageCallback paramImageCallback){
    this.loader = paramImageLoader;
    this.url = paramString;
    this.index = paramInteger;
    this.callback = paramImageCallback;
  }

  public final void run(){
    synchronized (this.loader.lock){
                try {
                       while (!this.loader.active)
                           this.loader.lock.wait();
                   } catch (InterruptedException localInterruptedException) {
                           localInterruptedException.printStackTrace();
                    }
    }
    if ((this.loader.active) && (this.loader.allowAllLoads)){
       Bitmap localBitmap2 = null;
       if (this.loader.bitmapCache.containsKey(this.url)){
            SoftReference localSoftReference = (SoftReference)this.loader.bitmapCache.get(this.url);
            localBitmap2 = (Bitmap)localSoftReference.get();
       }
       if (localBitmap2 != null){
              this.loader.handler.post(new CachedBitmapNotifier(this.loader, this.callback, this.index, localBitmap2));
       } else {
        try
        {
              Bitmap localBitmap1 = this.loader.loadBitmap(this.url);
        if (localBitmap1 != null)
              this.loader.bitmapCache.put(this.url, new SoftReference(localBitmap1));
              this.loader.handler.post(new LoadedBitmapNotifier(this.loader, this.callback, this.index, localBitmap1));

        }
        catch (IOException localIOException1)
          {
              this.loader.handler.post(new FailedNotifier(this.loader, this.callback, this.index));
              localIOException1.printStackTrace();
        }
       }
  }

    else if ((this.loader.active) && (this.index.intValue() <= this.loader.maxIndex) && (this.index.intValue() >= this.loader.minIndex))
    {
      if (this.loader.bitmapCache.containsKey(this.url)){

            SoftReference localSoftReference = (SoftReference)this.loader.bitmapCache.get(this.url);
            Bitmap localBitmap2 = (Bitmap)localSoftReference.get();
            if (localBitmap2 != null){

              this.loader.handler.post(new CachedBitmapNotifier(this.loader, this.callback, this.index, localBitmap2));
              return;
            }
      }
      try
      {
        Bitmap localBitmap1 = this.loader.loadBitmap(this.url);
        if (localBitmap1 != null)
          this.loader.bitmapCache.put(this.url, new SoftReference(localBitmap1));
        this.loader.handler.post(new LoadedBitmapNotifier(this.loader, this.callback, this.index, localBitmap1));

      }
      catch (IOException localIOException2)
      {
        this.loader.handler.post(new FailedNotifier(this.loader, this.callback, this.index));
        localIOException2.printStackTrace();
      }
    }
  }

}
