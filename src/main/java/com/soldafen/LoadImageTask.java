/*
 * Runnable that serves one image request for ImageLoader: it blocks while the loader is paused,
 * then takes the bitmap from the soft-reference cache or from loadBitmap and posts a notifier to
 * the loader's Handler. Both branches do the same work; the first serves every request until the
 * first pause, the second only indices within minIndex to maxIndex.
 */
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

  LoadImageTask(ImageLoader loader, String url, Integer index, ImageCallback callback){
    this.loader = loader;
    this.url = url;
    this.index = index;
    this.callback = callback;
  }

  public final void run(){
    // wait releases the lock until resume calls notifyAll, and the loop rechecks active after each
    // wake. An interrupt ends the wait with active unchanged, so the checks below then drop the
    // request.
    synchronized (this.loader.lock){
                try {
                       while (!this.loader.active)
                           this.loader.lock.wait();
                   } catch (InterruptedException e) {
                           e.printStackTrace();
                    }
    }
    // A request from a paused loader, or one outside the range once allowAllLoads is false, ends
    // without any callback.
    if ((this.loader.active) && (this.loader.allowAllLoads)){
       Bitmap cachedBitmap = null;
       // The soft reference may have been cleared by the garbage collector, so get can return null
       // and the image is then loaded again.
       if (this.loader.bitmapCache.containsKey(this.url)){
            SoftReference reference = (SoftReference)this.loader.bitmapCache.get(this.url);
            cachedBitmap = (Bitmap)reference.get();
       }
       if (cachedBitmap != null){
              this.loader.handler.post(new CachedBitmapNotifier(this.loader, this.callback, this.index, cachedBitmap));
       } else {
        try
        {
              Bitmap bitmap = this.loader.loadBitmap(this.url);
        // A null bitmap is not cached but is still posted to onLoaded.
        if (bitmap != null)
              this.loader.bitmapCache.put(this.url, new SoftReference(bitmap));
              this.loader.handler.post(new LoadedBitmapNotifier(this.loader, this.callback, this.index, bitmap));

        }
        catch (IOException e)
          {
              // Only an IOException from loadBitmap reaches onFailed; other failures arrive as the
              // placeholder.
              this.loader.handler.post(new FailedNotifier(this.loader, this.callback, this.index));
              e.printStackTrace();
        }
       }
  }

    else if ((this.loader.active) && (this.index.intValue() <= this.loader.maxIndex) && (this.index.intValue() >= this.loader.minIndex))
    {
      if (this.loader.bitmapCache.containsKey(this.url)){

            SoftReference reference = (SoftReference)this.loader.bitmapCache.get(this.url);
            Bitmap cachedBitmap = (Bitmap)reference.get();
            if (cachedBitmap != null){

              this.loader.handler.post(new CachedBitmapNotifier(this.loader, this.callback, this.index, cachedBitmap));
              // Returning here skips the load below once the cache has answered.
              return;
            }
      }
      try
      {
        Bitmap bitmap = this.loader.loadBitmap(this.url);
        if (bitmap != null)
          this.loader.bitmapCache.put(this.url, new SoftReference(bitmap));
        this.loader.handler.post(new LoadedBitmapNotifier(this.loader, this.callback, this.index, bitmap));

      }
      catch (IOException e)
      {
        this.loader.handler.post(new FailedNotifier(this.loader, this.callback, this.index));
        e.printStackTrace();
      }
    }
  }

}
