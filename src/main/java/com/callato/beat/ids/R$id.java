/*
 * Int id constants, forty-one of them, with distinct values that rise in declaration order; the
 * private constructor keeps the class from being instantiated.
 */
package com.callato.beat.ids;

public final class R$id {
  public static final int ad = 2131296326;

  public static final int auto_speed = 2131296347;

  public static final int back = 2131296348;

  public static final int banner = 2131296349;

  public static final int beat = 2131296352;

  public static final int beatUIFragment = 2131296353;

  public static final int bottomNavigation = 2131296360;

  public static final int bpm = 2131296365;

  public static final int bpmFragment = 2131296366;

  public static final int bpmName = 2131296367;

  public static final int bpmValue = 2131296368;

  public static final int cb = 2131296377;

  public static final int composeView = 2131296399;

  public static final int count = 2131296413;

  public static final int exerciseFragment = 2131296461;

  /**
   * files, recording, timbre and voice share names with fields in R$string, and ic_play_video with
   * one in R$mipmap, but each class holds its own value, so the class qualifier decides which is
   * read.
   */
  public static final int files = 2131296466;

  public static final int homeFragment = 2131296493;

  public static final int ic_play_video = 2131296496;

  public static final int image = 2131296502;

  public static final int main_navigation = 2131296536;

  public static final int nav_host_fragment_content_main = 2131296596;

  public static final int next = 2131296607;

  /**
   * picker1 and picker2 are separate fields with adjacent values; nothing here maps an index to
   * either, so callers name each one directly.
   */
  public static final int picker1 = 2131296636;

  public static final int picker2 = 2131296637;

  public static final int play = 2131296639;

  public static final int recording = 2131296654;

  public static final int recyclerView = 2131296656;

  public static final int save_beat = 2131296666;

  public static final int skin = 2131296697;

  public static final int tap = 2131296746;

  public static final int textView = 2131296758;

  public static final int timbre = 2131296769;

  /**
   * timing, timing_off, timing_ui and timing_value are four distinct constants with consecutive
   * values, so picking the wrong suffix silently refers to another item.
   */
  public static final int timing = 2131296771;

  public static final int timing_off = 2131296772;

  public static final int timing_ui = 2131296773;

  public static final int timing_value = 2131296774;

  public static final int title = 2131296775;

  public static final int tryCount = 2131296791;

  public static final int userFragment = 2131296835;

  public static final int value = 2131296837;

  public static final int voice = 2131296848;

  private R$id() {
  }
}
