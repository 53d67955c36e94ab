/*
 * Int drawable constants, twelve in all, with distinct values that rise in declaration order; the
 * private constructor blocks instances.
 */
package com.callato.beat.ids;

public final class R$drawable {
  public static final int cb_adapter_beat = 2131230817;

  /**
   * As compile-time constants these values are copied into calling classes, so a changed value
   * needs those classes rebuilt.
   */
  public static final int ic_launcher_background = 2131230832;

  public static final int icon_bg_1 = 2131230842;

  public static final int icon_home_but_bg = 2131230848;

  public static final int icon_home_but_play = 2131230849;

  public static final int icon_home_play = 2131230850;

  public static final int icon_home_stop = 2131230851;

  public static final int menu_exercise = 2131230874;

  public static final int menu_home = 2131230875;

  public static final int menu_user = 2131230876;

  public static final int open_bg = 2131230900;

  public static final int timbre_cb = 2131230903;

  private R$drawable() {
  }
}
