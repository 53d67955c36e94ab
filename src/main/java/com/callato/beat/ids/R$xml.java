/*
 * Two int xml constants, distinct from those in com.callato.ads.R$xml.
 */
package com.callato.beat.ids;

public final class R$xml {
  public static final int backup_rules = 2132082688;

  public static final int data_extraction_rules = 2132082689;

  private R$xml() {
  }
}
