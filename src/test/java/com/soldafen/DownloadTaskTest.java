/*
 * Robolectric test that a DownloadTask pointed at a local port that takes no connection reports
 * failure to its callback once during construction and once more when download is called, after
 * which download throws.
 */
package com.soldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

  @Test
  public void reportsFailure() {
    Application context = RuntimeEnvironment.getApplication();
    final List<Boolean> failed = new ArrayList<>();
    DownloadCallback callback = new DownloadCallback() {
      public void onTaskUpdate(int downloaded, int totalLength, int downloadedSinceLast, String url, String savePath, boolean isFailed, int callerId, int callerType, int taskId, int taskType, int extraId, int extraType, String appTag, String appVersion) {
        // The callback also checks that the url and task id 7 given to the constructor come back
        // unchanged.
        assertEquals("http://localhost:1/app.apk", url);
        assertEquals(7, taskId);
        failed.add(isFailed);
      }
    };
    DownloadTask task = new DownloadTask(context, "http://localhost:1/app.apk", context.getCacheDir() + "/downloads/app.apk", 1, 2, 7, 4, 5, 6, "tag", "1.0", callback);
    // Exactly one entry here shows that the constructor's own attempt already failed and reported
    // it.
    assertEquals(List.of(true), failed);
    try {
      task.download(callback);
      fail();
    } catch (Exception expected) {
      assertEquals(List.of(true, true), failed);
    }
  }
}
