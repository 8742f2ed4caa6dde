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

  DownloadThread(DownloadTask paramDownloadTask, URL paramURL, String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
    this.task = paramDownloadTask;
    this.url = paramURL;
    this.savePath = paramString;
    this.blockSize = paramInt1;
    this.downloadedLength = paramInt2;
    this.threadId = paramInt3;
  }

  public final void run()
  {
    int i = this.blockSize * (this.threadId - 1) + this.downloadedLength;
    int j = this.blockSize * this.threadId - 1;
    try
    {
      HttpURLConnection localHttpURLConnection = (HttpURLConnection)this.url.openConnection();
      localHttpURLConnection.setConnectTimeout(5000);
      localHttpURLConnection.setRequestProperty("Range", "bytes=" + i + "-" + j);
      InputStream localInputStream = localHttpURLConnection.getInputStream();
      RandomAccessFile localRandomAccessFile = new RandomAccessFile(this.savePath, "rwd");
      localRandomAccessFile.seek(i);
      byte[] arrayOfByte = new byte[8192];
      int k;
      while ((!this.paused) && ((k = localInputStream.read(arrayOfByte)) != -1))
      {
        localRandomAccessFile.write(arrayOfByte, 0, k);
        this.downloadedLength += k;
        this.task.updateThreadProgress(this.threadId, this.downloadedLength);
        this.task.addDownloaded(k);
      }
      localRandomAccessFile.close();
      localInputStream.close();
      this.finished = !this.paused;
    }
    catch (Exception localException)
    {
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
