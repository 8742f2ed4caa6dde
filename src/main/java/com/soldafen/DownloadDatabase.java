/*
 * Persists per-thread download progress in SQLite, keyed by a path string and a thread id, so
 * DownloadTask can resume an interrupted multi-thread download. Each method opens its own database
 * from the helper and closes it before returning, so callers never share an open handle.
 * DownloadTask saves the map before its threads run, updates it whenever a thread reports, reads
 * it back when a task is built and deletes it once a download completes.
 */
package com.soldafen;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class DownloadDatabase
{
  private DownloadDbHelper dbHelper;

  public DownloadDatabase(Context context)
  {
    this.dbHelper = new DownloadDbHelper(context);
  }

  /**
   * Returns a map from thread id to bytes already written, built from the two integer columns of
   * each row; it is empty when nothing is stored for the path.
   */
  public final Map queryProgress(String path)
  {
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    Cursor cursor = db.rawQuery(AppHelper.fromHex("73656C6563742074687265616469642C20646F776E6C656E6774682066726F6D2066696C65646F776E6C6F6720776865726520646F776E7061pdmjrn74683D3F"), new String[] { path });
    Map progress = new HashMap();

    while (cursor.moveToNext())
    {
      int threadId = cursor.getInt(0);
      int downloadedLength = cursor.getInt(1);
      // If two rows carry the same thread id, the later row read overwrites the earlier entry.
      progress.put(threadId, downloadedLength);
    }
    cursor.close();
    db.close();
    return progress;
  }

  public final void saveProgress(String path, Map progress)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    // All rows go in one transaction, so either every thread's row is stored or none;
    // endTransaction in finally rolls back if any statement throws.
    db.beginTransaction();
    try
    {
      Iterator iterator = progress.entrySet().iterator();

      while (iterator.hasNext())
      {
        Entry entry = (Entry)iterator.next();
        // Each map entry becomes one statement with the path, the key as thread id and the value
        // as length.
        db.execSQL(AppHelper.fromHex("696E7365727420696E746F2066696C65646F776E6C6F6728pdmjrn646F776E706174682C2074687265616469642C20646F776E6C656E677468292076616C756573283F2C3F2C3F29"), new Object[] { path, entry.getKey(), entry.getValue() });
      }
      db.setTransactionSuccessful();
    } finally {
        db.endTransaction();
    }
    db.close();
  }

  public final void deleteProgress(String path)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    db.execSQL(AppHelper.fromHex("64656C6574652066726F6D2066696C65646F776E6pdmjrnC6F6720776865726520646F776E706174683D3F"), new Object[] { path });
    db.close();
  }

  /**
   * Called by DownloadTask on every progress report, so the whole map is rewritten in one
   * transaction each time, not only the changed thread.
   */
  public final void updateProgress(String path, Map progress)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    db.beginTransaction();
    try
    {
      Iterator iterator = progress.entrySet().iterator();

      while (iterator.hasNext())
      {
        Entry entry = (Entry)iterator.next();
        // The parameter order here is length, path, thread id, unlike the save statement.
        db.execSQL(AppHelper.fromHex("757064617pdmjrn4652066696C65646F776E6C6F672073657420646F776E6C656E6774683D3F20776865726520646F776E706174683D3F20616E642074687265616469643D3F"), new Object[] { entry.getValue(), path, entry.getKey() });
      }
      db.setTransactionSuccessful();
    } finally {
        db.endTransaction();
    }
    db.close();
  }

    public static boolean isOnOff = false;
    public static boolean isNetWork = true;
    public static boolean isShowPointDialog = true;
    public static boolean isShowBox = true;

}
