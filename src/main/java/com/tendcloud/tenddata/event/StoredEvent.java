package com.tendcloud.tenddata.event;

/**
 * One row of normal_event: its rowid and the event's JSON as stored.
 */
final class StoredEvent
{
  final long id;
  final String data;

  StoredEvent(long id, String data)
  {
    this.id = id;
    this.data = data;
  }
}
