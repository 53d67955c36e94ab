/*
 * A static SparseArray mapping the int keys 0, 1 and 2 to name strings, filled once at class load.
 */
package app.binding;

import android.util.SparseArray;

public abstract class BindingKeys {
  public static final SparseArray<String> keys = new SparseArray<>(3);

  static {
    keys.put(0, "_all");
    keys.put(1, "data");
    keys.put(2, "myData");
  }
}
