/*
 * Holds one navigation resource id as a constant; the class cannot be instantiated.
 */
package com.callato.beat.ids;

public final class R$navigation {
  public static final int main_navigation = 2131689472;

  private R$navigation() {
  }
}
