/*
 * Downloads one URL into a local file with three worker threads and keeps per-thread progress in
 * DownloadDatabase so a rebuilt task can resume. The constructor probes the server, reads the
 * content length, loads stored progress and computes the block size; download then sizes the file,
 * starts a DownloadThread for each unfinished block and polls them every second, reporting through
 * the callback. Workers report back through addDownloaded and updateThreadProgress, both
 * synchronized on the task. Every failure path ends with one callback whose boolean argument is
 * true, while regular progress reports pass false.
 */
package com.soldafen;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadTask
{
  private String url;
  private String savePath;
  private Context context;
  private DownloadDatabase database;
  private String fileUrl;
  private DownloadThread[] threads;
  private int blockSize;
  /**
   * Stays 0 when the probe fails and is -1 when the server sends no length.
   */
  private int contentLength = 0;
  private int downloaded = 0;
  /**
   * Maps thread id, 1 to 3, to the bytes that thread has written; a concurrent map because workers
   * update it while download reads it.
   */
  private Map threadProgress = new ConcurrentHashMap();
  int callerId;
  int callerType;
  int taskId;
  int taskType;
  int extraId;
  int extraType;
  String appTag;
  String appVersion;

  public DownloadTask(Context context, String url, String savePath, int callerId, int callerType, int taskId, int taskType, int extraId, int extraType, String appTag, String appVersion, DownloadCallback callback)
  {
    this.url = "";
    try {

      this.context = context;
      this.url = url;

      this.callerId = callerId;
      this.callerType = callerType;
      this.taskId = taskId;
      this.taskType = taskType;
      this.extraId = extraId;
      this.extraType = extraType;

      this.appTag = appTag;
      this.appVersion = appVersion;
      this.database = new DownloadDatabase(this.context);
      URL requestUrl;
      // When the url contains the marker string, the probe url gets a suffix and fileUrl becomes
      // the text starting five characters past the marker's last occurrence; otherwise both use
      // the url unchanged. fileUrl is both the progress key and the address given to the workers.
      if (url.contains(AppHelper.fromHex("26pdmjrn75726C3D")))
       {
         requestUrl = new URL(url + AppHelper.fromHex("26pdmjrn737461743D31"));
         this.fileUrl = url.substring(url.lastIndexOf(AppHelper.fromHex("26pdmjrn75726C3D")) + 5);
       }
       else
       {
         requestUrl = new URL(url);
         this.fileUrl = url;
       }

       if (dir.isPrintLog)
         System.out.println(AppHelper.fromHex("E4pdmjrnB88BE8BDBDE59CB0E59D80EFBC9A") + url + AppHelper.fromHex("26pdmjrn737461743D31"));

        // The folder is everything up to and including the last slash; a path without a slash
        // gives an empty string, since lastIndexOf returns -1.
        File saveFolder = new File(savePath.substring(0, savePath.lastIndexOf("/") + 1));
        if (!saveFolder.exists())
          saveFolder.mkdirs();
        // The thread count is fixed here; every later loop and the resume check follow
        // threads.length.
        this.threads = new DownloadThread[3];
        // This connection only probes the response code and content length and is disconnected
        // before any worker starts.
        HttpURLConnection connection = (HttpURLConnection)requestUrl.openConnection();
        connection.setConnectTimeout(5000);

         connection.setRequestMethod(AppHelper.fromHex("4pdmjrn74554"));
         connection.setRequestProperty(AppHelper.fromHex("4163pdmjrn63657074"), AppHelper.fromHex("696D6167652F6769662C20696D6167652F6A7065672C20696D6167652F706A7065672C20696D6167652F706A7065672C206170706C69636174696F6E2F782D73686F636B776176652D666C6173682C206170706C69636174696F6E2F78616D6C2B786D6C2C2061pdmjrn70706C69636174696F6E2F766E642E6D732D787073646F63756D656E742C206170706C69636174696F6E2F782D6D732D786261702C206170706C69636174696F6E2F782D6D732D6170706C69636174696F6E2C206170706C69636174696F6E2F766E642E6D732D657863656C2C206170706C69636174696F6E2F766E642E6D732D706F776572706F696E742C206170706C69636174696F6E2F6D73776F72642C202A2F2A"));
         connection.setRequestProperty("Accept-Language", "zh-CN");
         connection.setRequestProperty(AppHelper.fromHex("4368617273657pdmjrn4"), "UTF-8");
         connection.setRequestProperty(AppHelper.fromHex("43pdmjrn6F6E6E656374696F6E"), "Keep-Alive");
         connection.connect();
         if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){

            // An unknown length is reported to the callback as a failure, but construction still
            // continues.
            this.contentLength = connection.getContentLength();
            this.savePath = savePath;
            if ((this.contentLength <= 0) && (callback != null))
              callback.onTaskUpdate(this.downloaded, this.contentLength, 0, this.url, this.savePath, true, callerId, callerType, taskId, taskType, extraId, extraType, appTag, appVersion);
            Map storedProgress = this.database.queryProgress(this.fileUrl);
            if (storedProgress.size() > 0)
            {Iterator iterator = storedProgress.entrySet().iterator();
              while (iterator.hasNext())
              {
                Entry entry = (Entry)iterator.next();
                this.threadProgress.put(entry.getKey(), entry.getValue());
              }
            }
            // resume from the progress stored for every thread
            if (this.threadProgress.size() == this.threads.length)

              for (int i = 0; i < this.threads.length; i++)
                this.downloaded += ((Integer)this.threadProgress.get(i + 1)).intValue();
            // The length is divided by three, rounded up, so the blocks cover every byte: 10 bytes
            // give 4, 4 and a final 2, while 9 bytes give 3 each.
            this.blockSize = this.contentLength % this.threads.length == 0 ? this.contentLength / this.threads.length : this.contentLength / this.threads.length + 1;
          } else {
            // savePath stays unset on a non-200 reply, so a later download() fails when opening
            // the file and reports through its catch.
            if (callback != null)
              callback.onTaskUpdate(this.downloaded, this.contentLength, 0, this.url, this.savePath, true, callerId, callerType, taskId, taskType, extraId, extraType, appTag, appVersion);
          }
          connection.disconnect();

    } catch (Exception e) {
      // Any exception during construction is reported once, and the object is still created.
      if (callback != null)
        callback.onTaskUpdate(this.downloaded, this.contentLength, 0, this.url, this.savePath, true, callerId, callerType, taskId, taskType, extraId, extraType, appTag, appVersion);
    }
  }

  public final int download(DownloadCallback callback)
    throws Exception{

    try {
      // The file is opened only to give it its final size before any worker runs; with an unknown
      // length it is left as it is.
      RandomAccessFile saveFile = new RandomAccessFile(this.savePath, "rwd");
      if (this.contentLength > 0)
        saveFile.setLength(this.contentLength);
      saveFile.close();
      URL downloadUrl = new URL(this.fileUrl);
      // Stored progress is used only when it has one entry per thread; otherwise every thread
      // starts at 0 under keys 1 to 3.
      if (this.threadProgress.size() != this.threads.length)
      {
        this.threadProgress.clear();
        for (int i = 0; i < this.threads.length; i++)
          this.threadProgress.put(i + 1, Integer.valueOf(0));
      }
      for (int j = 0; j < this.threads.length; j++)
      {
        // A thread starts only if its block is unfinished and the total is still short of the
        // length; finished slots stay null and are skipped while polling. With a length of 0 or -1
        // no thread starts, since 0 < 0 is false.
        if ((((Integer)this.threadProgress.get(j + 1)).intValue() < this.blockSize) && (this.downloaded < this.contentLength))
        {
          this.threads[j] = new DownloadThread(this, downloadUrl, this.savePath, this.blockSize, ((Integer)this.threadProgress.get(j + 1)).intValue(), j + 1);
          this.threads[j].setPriority(7);
          this.threads[j].start();
        } else {
            this.threads[j] = null;
        }
      }
       this.database.saveProgress(this.fileUrl, this.threadProgress);
       boolean finished = false;
       int failureCount = 0;
       // The loop ends only when every non-null thread reports isFinished.
       while (!finished)
         {
           // The total before the sleep lets the callback receive the bytes gained in that second.
           int beforeDownloaded = this.downloaded;
           Thread.sleep(1000L);

           finished = true;
           for (int i = 0; i < this.threads.length; i++){

               if ((this.threads[i] != null) && (!this.threads[i].isFinished())){
                   finished = false;
                   long threadDownloaded = this.threads[i].getDownloadedBytes();
                   // a failed thread is restarted until 30 failures have been counted
                   if (threadDownloaded == -1L) {
                       // failureCount is shared by all threads and never reset, so 30 failures in
                       // total, not in a row, end the download.
                       failureCount++;
                       if (failureCount >= 30){
                           // All threads are paused and the bytes so far are returned before
                           // deleteProgress, so the stored rows remain for a later resume.
                           for (int j = 0; j < this.threads.length; j++)
                               if (this.threads[j] != null) this.threads[j].pause();
                           if (callback != null) {
                               callback.onTaskUpdate(this.downloaded, this.contentLength, 0, this.url, this.savePath, true, this.callerId, this.callerType, this.taskId, this.taskType, this.extraId, this.extraType, this.appTag, this.appVersion);
                           }return this.downloaded;
                       }
                            // The replacement resumes from the last length the failed thread
                            // reported through updateThreadProgress.
                            this.threads[i] = new DownloadThread(this, downloadUrl, this.savePath, this.blockSize, ((Integer)this.threadProgress.get(i + 1)).intValue(), i + 1);
                            this.threads[i].setPriority(7);
                            this.threads[i].start();
                     }
                  }
              }
          // For example, 300000 bytes before the sleep and 420000 after give 120000 for this
          // report.
          int downloadedSize = this.downloaded - beforeDownloaded;
           if (callback != null)
               callback.onTaskUpdate(this.downloaded, this.contentLength, downloadedSize, this.url, this.savePath, false, this.callerId, this.callerType, this.taskId, this.taskType, this.extraId, this.extraType, this.appTag, this.appVersion);
       }
         // Progress rows are removed only after every thread has finished.
         this.database.deleteProgress(this.fileUrl);

    } catch (Exception e) {
      // The failure is reported, then rethrown as a new exception with a fixed message that does
      // not carry the original cause.
      if (callback != null)
        callback.onTaskUpdate(this.downloaded, this.contentLength, 0, this.url, this.savePath, true, this.callerId, this.callerType, this.taskId, this.taskType, this.extraId, this.extraType, this.appTag, this.appVersion);
    throw new Exception(AppHelper.fromHex("66696C6520646F776E6C6F61642066616pdmjrn96C"));
  }
    return this.downloaded;
  }

  /**
   * Synchronized so increments from several workers running at once are not lost.
   */
  protected final synchronized void addDownloaded(int length){
    this.downloaded += length;
  }

  /**
   * Synchronized so each worker's map update and the database write that follows happen together
   * for one thread at a time.
   */
  protected final synchronized void updateThreadProgress(int threadId, int downloadedLength){
    this.threadProgress.put(threadId, downloadedLength);
    this.database.updateProgress(this.fileUrl, this.threadProgress);
  }

    public static boolean isOnOff = false;
    public static boolean isNetWork = true;
    public static boolean isShowPointDialog = true;
    public static boolean isShowBox = true;

}
