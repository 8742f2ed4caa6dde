/*
 * Runnable posted to the loader's Handler after loadBitmap returns, passing the bitmap, which may
 * be the placeholder or null, to onLoaded unless the loader has been paused since.
 */
package com.soldafen;

import android.graphics.Bitmap;

final class LoadedBitmapNotifier
        implements Runnable
{
    private final ImageCallback callback;
    private final Integer index;
    private final Bitmap bitmap;
    final ImageLoader loader;

    LoadedBitmapNotifier(ImageLoader loader, ImageCallback callback, Integer index, Bitmap bitmap) {

        this.loader = loader;
        this.callback = callback;
        this.index = index;
        this.bitmap = bitmap;
    }

    public final void run() {
        if (this.loader.active)
            this.callback.onLoaded(this.index, this.bitmap);
    }
}
