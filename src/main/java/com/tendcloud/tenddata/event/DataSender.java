package com.tendcloud.tenddata.event;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.HandlerThread;

import com.tendcloud.tenddata.TalkingDataGA;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the recorded events in the table normal_event and sends them to the analytics address
 * (manifest meta-data TD_SERVER). Storing and sending both run on the thread of SendHandler, one
 * after another, so a send sees every event recorded before it was asked for.
 */
public final class DataSender
{
  /**
   * Names of SendHandler's messages by what: 0 readies the database and the address, 1 sends.
   */
  static final String[] messageNames = { "ready", "send" };

  private static SendHandler handler;
  private static Context readyContext;
  private static SQLiteDatabase database;
  private static String serverUrl;

  private static synchronized SendHandler getHandler()
  {
    if (handler == null)
    {
      HandlerThread thread = new HandlerThread("TDGA send");
      thread.start();
      handler = new SendHandler(thread.getLooper());
    }
    return handler;
  }

  /**
   * Opens the database and reads the address for TalkingDataGA.a(); again only when that context
   * changes.
   */
  static void prepare() throws PackageManager.NameNotFoundException
  {
    Context context = TalkingDataGA.a();
    if (context != readyContext)
    {
      if (database != null)
        database.close();
      database = context.openOrCreateDatabase("tdgame.db", Context.MODE_PRIVATE, null);
      database.execSQL("CREATE TABLE IF NOT EXISTS normal_event (event_data TEXT)");
      serverUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("TD_SERVER");
      readyContext = context;
    }
  }

  /**
   * Asked for when TalkingDataGA starts with a context, so the stores that follow find the
   * database ready.
   */
  public static void ready()
  {
    getHandler().sendEmptyMessage(0);
  }

  /**
   * The event's JSON is taken now; it is inserted later on the sender's thread.
   */
  public static void store(Event event)
  {
    final RawEventTask task = new RawEventTask(event.toJson());
    getHandler().post(new Runnable()
    {
      public final void run()
      {
        try
        {
          task.setDatabase(database);
          task.run();
        }
        catch (Exception e)
        {
          // Recorded before TalkingDataGA had a context: there is no database to keep it in.
          Logger.error("DataSender.store() error : " + e.getMessage());
        }
      }
    });
  }

  public static void send()
  {
    getHandler().sendEmptyMessage(1);
  }

  /**
   * Posts every stored event in one package; the rows sent are deleted only when the server
   * answers 200, otherwise they stay for the next send.
   */
  static void sendData() throws Exception
  {
    List<StoredEvent> events = new ArrayList<StoredEvent>();
    Cursor cursor = database.rawQuery("SELECT rowid, event_data FROM normal_event ORDER BY rowid", null);
    try
    {
      while (cursor.moveToNext())
        events.add(new StoredEvent(cursor.getLong(0), cursor.getString(1)));
    }
    finally
    {
      cursor.close();
    }
    String postData = PostDataPackage.getPostData(events);
    if (postData == null)
      return;

    HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
    try
    {
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
      OutputStream out = connection.getOutputStream();
      out.write(postData.getBytes("UTF-8"));
      out.close();
      int code = connection.getResponseCode();
      if (code != HttpURLConnection.HTTP_OK)
      {
        Logger.error("DataSender.sendData() refused with " + code + ", " + events.size() + " events kept");
        return;
      }
    }
    finally
    {
      connection.disconnect();
    }
    // Rows are only inserted on this thread, so none was added since the query.
    database.delete("normal_event", "rowid <= ?", new String[] { String.valueOf(events.get(events.size() - 1).id) });
    Logger.log("DataSender.sendData() " + events.size() + " events sent");
  }
}
