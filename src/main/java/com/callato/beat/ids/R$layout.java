/*
 * Int layout constants, eleven in all, with distinct values that rise in declaration order; the
 * private constructor blocks instances.
 */
package com.callato.beat.ids;

public final class R$layout {
  /**
   * As compile-time constants, these values are inlined into callers, so changing one needs those
   * callers rebuilt.
   */
  public static final int activity_main = 2131492895;

  public static final int activity_open = 2131492896;

  public static final int adapter_beat = 2131492899;

  public static final int adapter_timbre = 2131492900;

  public static final int dialog_beat = 2131492917;

  public static final int dialog_show_video = 2131492920;

  public static final int dialog_timbre = 2131492921;

  public static final int dialog_timing = 2131492922;

  public static final int dialog_try_show_video = 2131492923;

  public static final int fragment_bpm = 2131492924;

  public static final int fragment_home = 2131492925;

  private R$layout() {
  }
}
