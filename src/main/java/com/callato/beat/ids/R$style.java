/*
 * Holds three int style constants; the private constructor blocks instances.
 */
package com.callato.beat.ids;

public final class R$style {
  public static final int Dialog = 2131951895;

  public static final int Theme_Beat = 2131952133;

  public static final int Theme_Beat_Open = 2131952134;

  private R$style() {
  }
}
