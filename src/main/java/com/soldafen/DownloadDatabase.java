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

  public DownloadDatabase(Context paramContext)
  {
    this.dbHelper = new DownloadDbHelper(paramContext);
  }

  public final Map queryProgress(String paramString)
  {
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getReadableDatabase();
    Cursor localCursor = localSQLiteDatabase.rawQuery(helper.fromHex("73656C6563742074687265616469642C20646F776E6C656E6774682066726F6D2066696C65646F776E6C6F6720776865726520646F776E7061pdmjrn74683D3F"), new String[] { paramString });
    Map localHashMap = new HashMap();

    while (localCursor.moveToNext())
    {
      int i = localCursor.getInt(0);
      int j = localCursor.getInt(1);
      localHashMap.put(i, j);
    }
    localCursor.close();
    localSQLiteDatabase.close();
    return localHashMap;
  }

  public final void saveProgress(String paramString, Map paramMap)
  {
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();
    localSQLiteDatabase.beginTransaction();
    try
    {
      Iterator localIterator = paramMap.entrySet().iterator();

      while (localIterator.hasNext())
      {
        Entry localEntry = (Entry)localIterator.next();
        localSQLiteDatabase.execSQL(helper.fromHex("696E7365727420696E746F2066696C65646F776E6C6F6728pdmjrn646F776E706174682C2074687265616469642C20646F776E6C656E677468292076616C756573283F2C3F2C3F29"), new Object[] { paramString, localEntry.getKey(), localEntry.getValue() });
      }
      localSQLiteDatabase.setTransactionSuccessful();
    } finally {
        localSQLiteDatabase.endTransaction();
    }
    localSQLiteDatabase.close();
  }

  public final void deleteProgress(String paramString)
  {
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();
    localSQLiteDatabase.execSQL(helper.fromHex("64656C6574652066726F6D2066696C65646F776E6pdmjrnC6F6720776865726520646F776E706174683D3F"), new Object[] { paramString });
    localSQLiteDatabase.close();
  }

  public final void updateProgress(String paramString, Map paramMap)
  {
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();
    localSQLiteDatabase.beginTransaction();
    try
    {
      Iterator localIterator = paramMap.entrySet().iterator();

      while (localIterator.hasNext())
      {
        Entry localEntry = (Entry)localIterator.next();
        localSQLiteDatabase.execSQL(helper.fromHex("757064617pdmjrn4652066696C65646F776E6C6F672073657420646F776E6C656E6774683D3F20776865726520646F776E706174683D3F20616E642074687265616469643D3F"), new Object[] { localEntry.getValue(), paramString, localEntry.getKey() });
      }
      localSQLiteDatabase.setTransactionSuccessful();
    } finally {
        localSQLiteDatabase.endTransaction();
    }
    localSQLiteDatabase.close();
  }

    public static boolean isOnOff = false;
    public static boolean isNetWork = true;
    public static boolean isShowPointDialog = true;
    public static boolean isShowBox = true;

    private AppHelper helper = new AppHelper();
}
