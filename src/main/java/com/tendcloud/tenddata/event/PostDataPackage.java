/*
 * Assembles the upload body {"appProfile":…,"deviceProfile":…,"events":[…]} by concatenating
 * freshly built profiles with events that are already serialised.
 */
package com.tendcloud.tenddata.event;

import java.util.List;

final class PostDataPackage
{
  static String getPostData(List events)
  {
    String postData = null;
    // A null or empty list, or any exception while building, gives null instead of a body.
    if ((events != null) && (events.size() != 0))
    {
      try
      {
        String appProfile = "\"appProfile\":" + new AppProfile().toJson();
        String deviceProfile = "\"deviceProfile\":" + new DeviceProfile().toJson();
        
        postData = "{" + appProfile + "," + deviceProfile + "," + buildEventsJson(events) + "}";
      }
      catch (Exception e)
      {
        Logger.error("PostDataPackage.getPostData() message : " + e.getMessage());
        e.printStackTrace();
      }
    }
    else {
      Logger.log("PostDataPackage.getPostData() events size is 0");
    }
    return postData;
  }

  private static String buildEventsJson(List events)
  {
    StringBuilder stringBuilder = new StringBuilder("\"events\":[");

    int i = 0; 
    // The raw list is cast to StoredEvent elements. An element of the wrong type throws
    // ClassCastException, which getPostData catches.
    for(StoredEvent event : (List<StoredEvent>) events) 
    {
      // A comma goes before every entry except the first, so entries a and b yield "events":[a,b].
      if (i != 0) 
      {
    	  stringBuilder.append(",");
      }
      stringBuilder.append(event.data);
      i = 1;
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
