/*
 * Holds a width and height in pixels. reference is the 480-by-800 size that layouts are written
 * for, and current, set by ProgressOverlay from the display, is the size ViewLayout scales to.
 */
package com.dornelio.overlay;

public final class ScreenSize
{
  public static final ScreenSize reference = new ScreenSize(480, 800);
  public static ScreenSize current;
  private int width;
  private int height;

  public ScreenSize(int width, int height)
  {
    this.width = width;
    this.height = height;
  }

  public final int getWidth()
  {
    return this.width;
  }

  public final int getHeight()
  {
    return this.height;
  }
}
