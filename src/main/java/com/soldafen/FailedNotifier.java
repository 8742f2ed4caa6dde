/*
 * Runnable posted to the loader's Handler to report a failed load; unlike the other notifiers it
 * calls onFailed even while the loader is paused.
 */
package com.soldafen;

final class FailedNotifier
        implements Runnable
{
    private final ImageCallback callback;
    private final Integer index;
    final ImageLoader loader;

    FailedNotifier(ImageLoader loader, ImageCallback callback, Integer index) {

        this.loader = loader;
        this.callback = callback;
        this.index = index;
    }

    public final void run() {
        this.callback.onFailed(this.index);
    }
}
