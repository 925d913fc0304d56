package com.tendcloud.tenddata.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one JSON object; keys keep their order and a null value is written as null.
 */
final class JsonBuilder
{
  private JSONObject json = new JSONObject();

  final void put(String key, Object value)
  {
    try
    {
      this.json.put(key, value == null ? JSONObject.NULL : value);
    }
    catch (JSONException e)
    {
      // Only a NaN or infinite number gets here.
      throw new IllegalArgumentException(key + ": " + e.getMessage());
    }
  }

  final String build()
  {
    return this.json.toString();
  }
}
