/*
 * Base for Runnable tasks that write event strings to SQLite. setDatabase must be called before
 * run, because insertEvent uses the field directly.
 */
package com.tendcloud.tenddata.event;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

abstract class DatabaseEventTask implements Runnable
{
  protected SQLiteDatabase database;

  public final void setDatabase(SQLiteDatabase database)
  {
    this.database = database;
  }

  protected final void insertEvent(String eventData)
  {
    ContentValues values = new ContentValues();
    values.put("event_data", eventData);
    // Each call adds one row to normal_event, with the text in the event_data column.
    this.database.insert("normal_event", null, values);
  }
}
