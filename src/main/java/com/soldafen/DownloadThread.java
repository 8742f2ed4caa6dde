/*
 * Each thread fetches one byte range of the url with an HTTP Range request and writes it at the
 * matching offset of the save file. After every chunk it reports to its DownloadTask both its own
 * running total and the increment. The owner polls isFinished and getDownloadedBytes, and can call
 * pause, which stops the copy loop after the current chunk.
 */
package com.soldafen;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads block threadId (counted from 1) of the file into its place in the save file,
 * starting where the saved length left off.
 */
final class DownloadThread extends Thread
{
  private final DownloadTask task;
  private final URL url;
  private final String savePath;
  private final int blockSize;
  private final int threadId;
  private volatile int downloadedLength;
  private volatile boolean finished = false;
  private volatile boolean paused = false;

  DownloadThread(DownloadTask task, URL url, String savePath, int blockSize, int downloadedLength, int threadId)
  {
    this.task = task;
    this.url = url;
    this.savePath = savePath;
    this.blockSize = blockSize;
    this.downloadedLength = downloadedLength;
    this.threadId = threadId;
  }

  public final void run()
  {
    // Block 2 of size 1000 with 300 bytes already saved gives start 1300 and end 1999. The Range
    // end is inclusive, so the block ends one byte before block 3 begins.
    int start = this.blockSize * (this.threadId - 1) + this.downloadedLength;
    int end = this.blockSize * this.threadId - 1;
    try
    {
      HttpURLConnection connection = (HttpURLConnection)this.url.openConnection();
      connection.setConnectTimeout(5000);
      connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
      InputStream in = connection.getInputStream();
      // Mode rwd writes each change to the file content through to storage before write returns.
      RandomAccessFile saveFile = new RandomAccessFile(this.savePath, "rwd");
      saveFile.seek(start);
      byte[] buffer = new byte[8192];
      int read;
      // paused is checked before each read, so a pause takes effect only after the chunk already
      // in progress has been written and reported.
      while ((!this.paused) && ((read = in.read(buffer)) != -1))
      {
        saveFile.write(buffer, 0, read);
        this.downloadedLength += read;
        this.task.updateThreadProgress(this.threadId, this.downloadedLength);
        this.task.addDownloaded(read);
      }
      saveFile.close();
      in.close();
      // finished becomes true only when the stream ended without a pause, so a paused thread never
      // reports itself finished.
      this.finished = !this.paused;
    }
    catch (Exception e)
    {
      // Any failure, whether connecting, reading or writing, replaces the length with -1, which
      // getDownloadedBytes then reports.
      this.downloadedLength = -1;
    }
  }

  final boolean isFinished()
  {
    return this.finished;
  }

  /**
   * The length downloaded so far, or -1 after a failure.
   */
  final long getDownloadedBytes()
  {
    return this.downloadedLength;
  }

  final void pause()
  {
    this.paused = true;
  }
}
