/*
 * Opens download.db at schema version 1 and creates the progress table the first time the database
 * is used.
 */
package com.soldafen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps, per download path and thread id, the length that thread has downloaded.
 */
final class DownloadDbHelper extends SQLiteOpenHelper
{
  DownloadDbHelper(Context context)
  {
    super(context, "download.db", null, 1);
  }

  public final void onCreate(SQLiteDatabase db)
  {
    // IF NOT EXISTS means the statement does nothing harmful when the table is already there.
    db.execSQL("CREATE TABLE IF NOT EXISTS download_progress (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, thread_id INTEGER, downloaded_length INTEGER)");
  }

  /**
   * This is empty: while the version stays at 1 it is not called, and raising the version without
   * filling it in keeps the old table as it is.
   */
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }
}
