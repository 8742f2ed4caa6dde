package com.soldafen;

final class FailedNotifier
        implements Runnable
{
    private final ImageCallback callback;
    private final Integer index;
    final ImageLoader loader;

    FailedNotifier(ImageLoader paramImageLoader, ImageCallback paramImageCallback, Integer paramInteger) {

        this.loader = paramImageLoader;
        this.callback = paramImageCallback;
        this.index = paramInteger;
    }

    public final void run() {
        this.callback.onFailed(this.index);
    }
}
