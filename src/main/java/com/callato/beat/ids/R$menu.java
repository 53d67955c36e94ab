/*
 * Holds one int menu constant; the private constructor blocks instances.
 */
package com.callato.beat.ids;

public final class R$menu {
  public static final int main_nav = 2131558400;

  private R$menu() {
  }
}
