package com.callato.beat.ids;

/**
 * String resource ids. The text behind an id can vary by locale while the id stays the same.
 */
public final class R$string {
  /**
   * Title of the application
   */
  public static final int app_name = 2131886110;

  /**
   * Title to tone dialog
   */
  public static final int dialog_timbre_title = 2131886137;

  /**
   * Title to timing dialog
   */
  public static final int dialog_timing_title = 2131886138;

  public static final int files = 2131886146;

  /**
   * No description accompanies this entry or files.
   */
  public static final int note_or_beat = 2131886239;

  /**
   * Record
   */
  public static final int recording = 2131886251;

  /**
   * Timbre (tone)
   */
  public static final int timbre = 2131886261;

  /**
   * About page title
   */
  public static final int title_activity_about = 2131886262;

  /**
   * Level page title
   */
  public static final int title_activity_level = 2131886263;

  /**
   * Train page title
   */
  public static final int title_activity_train = 2131886264;

  /**
   * Voice
   */
  public static final int voice = 2131886437;

  private R$string() {
  }
}
