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
  private int contentLength = 0;
  private int downloaded = 0;
  private Map threadProgress = new ConcurrentHashMap();
  int callerId;
  int callerType;
  int taskId;
  int taskType;
  int extraId;
  int extraType;
  String appTag;
  String appVersion;

  public DownloadTask(Context paramContext, String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, String paramString3, String paramString4, DownloadCallback paramDownloadCallback)
  {
    this.url = "";
    this.downloadHelper = new AppHelper();
    try {

      this.context = paramContext;
      this.url = paramString1;

      this.callerId = paramInt1;
      this.callerType = paramInt2;
      this.taskId = paramInt3;
      this.taskType = paramInt4;
      this.extraId = paramInt5;
      this.extraType = paramInt6;

      this.appTag = paramString3;
      this.appVersion = paramString4;
      this.database = new DownloadDatabase(this.context);
      URL localURL;
      if (paramString1.contains(AppHelper.fromHex("26pdmjrn75726C3D")))
       {
         localURL = new URL(paramString1 + AppHelper.fromHex("26pdmjrn737461743D31"));
         String str2 = paramString1.substring(paramString1.lastIndexOf(AppHelper.fromHex("26pdmjrn75726C3D")) + 5);
         this.fileUrl = str2;
       }
       else
       {
         localURL = new URL(paramString1);
         this.fileUrl = (paramString1);
       }

       if (dir.isPrintLog)
         System.out.println(new AppHelper().fromHex("E4pdmjrnB88BE8BDBDE59CB0E59D80EFBC9A") + paramString1 + AppHelper.fromHex("26pdmjrn737461743D31"));

        String str1 = paramString2.substring(0, paramString2.lastIndexOf("/") + 1);
        File localFile2 = new File(str1);
        if (!localFile2.exists())
          localFile2.mkdirs();
        this.threads = new DownloadThread[3];
        HttpURLConnection localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
        localHttpURLConnection.setConnectTimeout(5000);

         localHttpURLConnection.setRequestMethod(AppHelper.fromHex("4pdmjrn74554"));
         localHttpURLConnection.setRequestProperty(AppHelper.fromHex("4163pdmjrn63657074"), AppHelper.fromHex("696D6167652F6769662C20696D6167652F6A7065672C20696D6167652F706A7065672C20696D6167652F706A7065672C206170706C69636174696F6E2F782D73686F636B776176652D666C6173682C206170706C69636174696F6E2F78616D6C2B786D6C2C2061pdmjrn70706C69636174696F6E2F766E642E6D732D787073646F63756D656E742C206170706C69636174696F6E2F782D6D732D786261702C206170706C69636174696F6E2F782D6D732D6170706C69636174696F6E2C206170706C69636174696F6E2F766E642E6D732D657863656C2C206170706C69636174696F6E2F766E642E6D732D706F776572706F696E742C206170706C69636174696F6E2F6D73776F72642C202A2F2A"));
         localHttpURLConnection.setRequestProperty("Accept-Language", "zh-CN");
         localHttpURLConnection.setRequestProperty(AppHelper.fromHex("4368617273657pdmjrn4"), "UTF-8");
         localHttpURLConnection.setRequestProperty(AppHelper.fromHex("43pdmjrn6F6E6E656374696F6E"), "Keep-Alive");
         localHttpURLConnection.connect();
         if (localHttpURLConnection.getResponseCode() == 200){

            this.contentLength = localHttpURLConnection.getContentLength();
            this.savePath = paramString2;
            if ((this.contentLength <= 0) && (paramDownloadCallback != null))
              paramDownloadCallback.onTaskUpdate(this.downloaded, this.contentLength, 0, this.url, this.savePath, true, paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6, paramString3, paramString4);
            Map localMap = this.database.queryProgress(this.fileUrl);
            if (localMap.size() > 0)
            {Iterator localIterator = localMap.entrySet().iterator();
              while (localIterator.hasNext())
              {
                Entry localEntry = (Entry)localIterator.next();
                this.threadProgress.put((Integer)localEntry.getKey(), (Integer)localEntry.getValue());
              }
            }
            // resume from the progress stored for every thread
            if (this.threadProgress.size() == this.threads.length)

              for (int k = 0; k < this.threads.length; k++)
                this.downloaded += ((Integer)this.threadProgress.get(k + 1)).intValue();
            this.blockSize = this.contentLength % this.threads.length == 0 ? this.contentLength / this.threads.length : this.contentLength / this.threads.length + 1;
          } else {
            if (paramDownloadCallback != null)
              paramDownloadCallback.onTaskUpdate(this.downloaded, this.contentLength, 0, this.url, this.savePath, true, paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6, paramString3, paramString4);
          }
          localHttpURLConnection.disconnect();

    } catch (Exception e) {
      if (paramDownloadCallback != null)
        paramDownloadCallback.onTaskUpdate(this.downloaded, this.contentLength, 0, this.url, this.savePath, true, paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6, paramString3, paramString4);
    }
  }

  public final int download(DownloadCallback paramDownloadCallback)
    throws Exception{

    try {
      RandomAccessFile localRandomAccessFile = new RandomAccessFile(this.savePath, "rwd");
      if (this.contentLength > 0)
        localRandomAccessFile.setLength(this.contentLength);
      localRandomAccessFile.close();
      String str = this.fileUrl;
      URL localURL = new URL(str);
      if (this.threadProgress.size() != this.threads.length)
      {
        this.threadProgress.clear();
        for (int i = 0; i < this.threads.length; i++)
          this.threadProgress.put(i + 1, Integer.valueOf(0));
      }
      for (int j = 0; j < this.threads.length; j++)
      {
        if ((((Integer)this.threadProgress.get(j + 1)).intValue() < this.blockSize) && (this.downloaded < this.contentLength))
        {
          this.threads[j] = new DownloadThread(this, localURL, this.savePath, this.blockSize, ((Integer)this.threadProgress.get(j + 1)).intValue(), j + 1);
          this.threads[j].setPriority(7);
          this.threads[j].start();
        } else {
            this.threads[j] = null;
        }
      }
       this.database.saveProgress(this.fileUrl, this.threadProgress);
       boolean finished = false;
       int i1 = 0;
       while (!finished)
         {
           int beforeDownloaded = this.downloaded;
           Thread.sleep(1000L);

           finished = true;
           for (int i = 0; i < this.threads.length; i++){

               if ((this.threads[i] != null) && (!this.threads[i].isFinished())){
                   finished = false;
                   long downloadedAllSize = this.threads[i].getDownloadedBytes();
                   // a failed thread is restarted until 30 failures have been counted
                   if (downloadedAllSize == -1L) {
                       i1++;
                       if (i1 >= 30){
                           for (int j = 0; j < this.threads.length; j++)
                               if (this.threads[j] != null) this.threads[j].pause();
                           if (paramDownloadCallback != null) {
                               paramDownloadCallback.onTaskUpdate(this.downloaded, this.contentLength, 0, this.url, this.savePath, true, this.callerId, this.callerType, this.taskId, this.taskType, this.extraId, this.extraType, this.appTag, this.appVersion);
                           }return this.downloaded;
                       }
                            this.threads[i] = new DownloadThread(this, localURL, this.savePath, this.blockSize, ((Integer)this.threadProgress.get(i + 1)).intValue(), i + 1);
                            this.threads[i].setPriority(7);
                            this.threads[i].start();
                     }
                  }
              }
          int downloadedSize = this.downloaded - beforeDownloaded;
           if (paramDownloadCallback != null)
               paramDownloadCallback.onTaskUpdate(this.downloaded, this.contentLength, downloadedSize, this.url, this.savePath, false, this.callerId, this.callerType, this.taskId, this.taskType, this.extraId, this.extraType, this.appTag, this.appVersion);
       }
         this.database.deleteProgress(this.fileUrl);

    } catch (Exception e) {
      if (paramDownloadCallback != null)
        paramDownloadCallback.onTaskUpdate(this.downloaded, this.contentLength, 0, this.url, this.savePath, true, this.callerId, this.callerType, this.taskId, this.taskType, this.extraId, this.extraType, this.appTag, this.appVersion);
    throw new Exception(downloadHelper.fromHex("66696C6520646F776E6C6F61642066616pdmjrn96C"));
  }
    return this.downloaded;
  }

  protected final synchronized void addDownloaded(int paramInt){
    this.downloaded += paramInt;
  }

  protected final synchronized void updateThreadProgress(int paramInt1, int paramInt2){
    this.threadProgress.put(paramInt1, paramInt2);
    this.database.updateProgress(this.fileUrl, this.threadProgress);
  }

    public static boolean isOnOff = false;
    public static boolean isNetWork = true;
    public static boolean isShowPointDialog = true;
    public static boolean isShowBox = true;

    private AppHelper downloadHelper;
}
