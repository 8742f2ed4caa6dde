/*
 * Robolectric tests of ImageLoader with localhost urls that give no image. Every onLoaded asserts
 * that it runs on the main looper and receives a bitmap 48 pixels wide. After pause, setRange(2,
 * 4) and resume, only the load whose index lies in that range is delivered.
 */
package com.soldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
  private final Application context = RuntimeEnvironment.getApplication();
  /**
   * waitFor reads the size while callbacks add entries, so a thread-safe list is used.
   */
  private final List<Integer> loaded = new CopyOnWriteArrayList<>();
  private final ImageCallback callback = new ImageCallback() {
    public void onLoaded(Integer index, Bitmap bitmap) {
      assertEquals(Looper.getMainLooper(), Looper.myLooper());
      assertEquals(48, bitmap.getWidth());
      loaded.add(index);
    }

    public void onFailed(Integer index) {
    }
  };

  @Test
  public void handsThePlaceholderToTheCallback() throws Exception {
    ImageLoader loader = new ImageLoader(context, context.getCacheDir() + "/images/");
    loader.load(0, "http://localhost/icon.png", callback);
    waitFor(1);
    // The extra sleep and idle let any second delivery arrive, so the exact list also shows that
    // the callback ran only once.
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(0), loaded);
  }

  @Test
  public void resumesOnlyTheLoadsInRange() throws Exception {
    ImageLoader loader = new ImageLoader(context, context.getCacheDir() + "/images/");
    loader.setRange(2, 4);
    loader.pause();
    loader.load(7, "http://localhost/seven.png", callback);
    loader.load(3, "http://localhost/three.png", callback);
    Thread.sleep(200);
    loader.resume();
    waitFor(1);
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    // Index 7 lies outside the range 2 to 4 and never arrives, although both loads were requested.
    assertEquals(List.of(3), loaded);
  }

  private void waitFor(int count) throws InterruptedException {
    // Polls up to 100 times at 50 ms each, about five seconds in all, idling the main looper every
    // time so that posted callbacks run.
    for (int i = 0; i < 100 && loaded.size() < count; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(loaded.size() >= count);
  }
}
