/*
 * Int color constants; the private constructor stops instances, and as compile-time constants the
 * values are inlined into code that uses them.
 */
package com.callato.beat.ids;

public final class R$color {
  /**
   * Black color
   */
  public static final int black = 2131099682;

  /**
   * Bottom navigation color
   */
  public static final int bottom_navigation_text = 2131099684;

  public static final int theme = 2131100241;

  public static final int theme_text = 2131100242;

  public static final int transparent = 2131100245;

  /**
   * White color
   */
  public static final int white = 2131100322;

  private R$color() {
  }
}
