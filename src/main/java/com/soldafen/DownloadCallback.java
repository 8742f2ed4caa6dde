/*
 * A single callback carries a download's byte counts, its url and save path, a failure flag, and
 * the caller's identifying numbers and strings.
 */
package com.soldafen;

public interface DownloadCallback
{
  /**
   * Reports a download's progress: failed is true when the download stopped on an error.
   */
  void onTaskUpdate(int downloaded, int totalLength, int downloadedSinceLast, String url, String savePath, boolean failed, int callerId, int callerType, int taskId, int taskType, int extraId, int extraType, String appTag, String appVersion);

}
