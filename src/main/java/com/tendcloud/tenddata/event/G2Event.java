/*
 * Event with the code "G2" that adds no parameters of its own.
 */
package com.tendcloud.tenddata.event;

public final class G2Event extends Event
{
  public G2Event()
  {
    super("G2");
  }

  @Override
  protected final void putParams()
  {
  }
}
