/*
 * Task that, when run, inserts one already serialised event string unchanged into the event table.
 */
package com.tendcloud.tenddata.event;

final class RawEventTask extends DatabaseEventTask
{
  private String data;

  public RawEventTask(String data)
  {
    this.data = data;
  }

  public final void run()
  {
    insertEvent(this.data);
  }
}
