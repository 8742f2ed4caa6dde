package com.soldafen;

import android.graphics.Bitmap;

final class LoadedBitmapNotifier
        implements Runnable
{
    private final ImageCallback callback;
    private final Integer index;
    private final Bitmap bitmap;
    final ImageLoader loader;

    LoadedBitmapNotifier(ImageLoader paramImageLoader, ImageCallback paramImageCallback, Integer paramInteger, Bitmap paramBitmap) {

        this.loader = paramImageLoader;
        this.callback = paramImageCallback;
        this.index = paramInteger;
        this.bitmap = paramBitmap;
    }

    public final void run() {
        if (this.loader.active)
            this.callback.onLoaded(this.index, this.bitmap);
    }
}
