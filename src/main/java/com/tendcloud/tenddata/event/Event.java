package com.tendcloud.tenddata.event;

import org.json.JSONObject;

/**
 * Base of the events. The JSON text is built anew on each toJson, so an event changed after one
 * recording (see PaymentEvent.setStatus) gives the new values the next time.
 */
public abstract class Event
{
  private String type;
  private JsonBuilder params;

  public Event(String type)
  {
    this.type = type;
  }

  protected final Event put(String key, Object value)
  {
    this.params.put(key, value);
    return this;
  }

  protected abstract void putParams();

  /**
   * The event as stored and sent: its type, the time it is recorded and its params.
   */
  public final String toJson()
  {
    this.params = new JsonBuilder();
    putParams();
    return "{\"type\":" + JSONObject.quote(this.type) + ",\"time\":" + System.currentTimeMillis() + ",\"params\":" + this.params.build() + "}";
  }
}
