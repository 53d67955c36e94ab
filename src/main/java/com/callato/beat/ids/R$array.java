/*
 * Holds one int array constant; the private constructor blocks instances.
 */
package com.callato.beat.ids;

public final class R$array {
  public static final int trainName = 2130903040;

  private R$array() {
  }
}
