/*
 * Int mipmap constants, sixty in all, declared with consecutive values one apart; the private
 * constructor blocks instances. Several families share a stem and differ by a numeric suffix, but
 * the class offers no array over them, so code picking a family member by number must map that
 * number to a field itself.
 */
package com.callato.beat.ids;

public final class R$mipmap {
  public static final int ic_help = 2131623937;

  public static final int ic_launcher = 2131623938;

  /**
   * ic_play_video here and R$id.ic_play_video are separate constants with different values, so the
   * class name decides which is read.
   */
  public static final int ic_play_video = 2131623939;

  public static final int icon_add = 2131623940;

  public static final int icon_bg = 2131623941;

  /**
   * icon_bpm_1 to icon_bpm_4 count from 1, as do the _bg and _skin sets after them; each set has
   * four members, so an index from 1 to 4 matches the names.
   */
  public static final int icon_bpm_1 = 2131623942;

  public static final int icon_bpm_2 = 2131623943;

  public static final int icon_bpm_3 = 2131623944;

  public static final int icon_bpm_4 = 2131623945;

  public static final int icon_bpm_bg_1 = 2131623946;

  public static final int icon_bpm_bg_2 = 2131623947;

  public static final int icon_bpm_bg_3 = 2131623948;

  public static final int icon_bpm_bg_4 = 2131623949;

  public static final int icon_bpm_skin_1 = 2131623950;

  public static final int icon_bpm_skin_2 = 2131623951;

  public static final int icon_bpm_skin_3 = 2131623952;

  public static final int icon_bpm_skin_4 = 2131623953;

  public static final int icon_contact = 2131623954;

  public static final int icon_dialog_back = 2131623955;

  public static final int icon_dialog_file = 2131623956;

  public static final int icon_dialog_next = 2131623957;

  public static final int icon_history_record = 2131623958;

  public static final int icon_home_bpm = 2131623959;

  public static final int icon_home_skin = 2131623960;

  public static final int icon_home_tap = 2131623961;

  public static final int icon_icp = 2131623962;

  /**
   * The icon_menu pairs end in _0 and _1 rather than 1 and 2, so an index taken from the icon_bpm
   * sets would be off by one here.
   */
  public static final int icon_menu_exercise_0 = 2131623963;

  public static final int icon_menu_exercise_1 = 2131623964;

  public static final int icon_menu_home_0 = 2131623965;

  public static final int icon_menu_home_1 = 2131623966;

  public static final int icon_menu_user_0 = 2131623967;

  public static final int icon_menu_user_1 = 2131623968;

  public static final int icon_open = 2131623969;

  public static final int icon_play = 2131623970;

  public static final int icon_red = 2131623971;

  public static final int icon_save = 2131623972;

  public static final int icon_star = 2131623973;

  public static final int icon_stop = 2131623974;

  public static final int icon_timing = 2131623975;

  public static final int icon_timing_off = 2131623976;

  /**
   * icon_train_ counts 0 to 2 and icon_train_bg_ 0 to 1, while icon_train_key_ counts 1 to 2; the
   * three sets differ in both start and size.
   */
  public static final int icon_train_0 = 2131623977;

  public static final int icon_train_1 = 2131623978;

  public static final int icon_train_2 = 2131623979;

  public static final int icon_train_bg_0 = 2131623980;

  public static final int icon_train_bg_1 = 2131623981;

  public static final int icon_train_key_1 = 2131623982;

  public static final int icon_train_key_2 = 2131623983;

  public static final int icon_user = 2131623984;

  public static final int icon_user_about = 2131623985;

  public static final int icon_user_agreement = 2131623986;

  public static final int icon_user_clear = 2131623987;

  public static final int icon_user_color = 2131623988;

  public static final int icon_user_contact = 2131623989;

  public static final int icon_user_feedback = 2131623990;

  public static final int icon_user_flash = 2131623991;

  public static final int icon_user_long_run = 2131623992;

  public static final int icon_user_privacy = 2131623993;

  public static final int icon_user_right = 2131623994;

  public static final int icon_user_version = 2131623995;

  public static final int icon_user_vibrate = 2131623996;

  private R$mipmap() {
  }
}
