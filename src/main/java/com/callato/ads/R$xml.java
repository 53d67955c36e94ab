/*
 * Holds three int xml constants; the private constructor blocks instantiation.
 */
package com.callato.ads;

public final class R$xml {
  public static final int file_ad_paths = 2132082690;

  public static final int gdt_file_path = 2132082691;

  public static final int network_config = 2132082692;

  private R$xml() {
  }
}
