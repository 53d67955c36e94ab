/*
 * Holds one helper that turns a 1-based value into a 0-based ordinal.
 */
package app.enums;

public abstract class UnboxedEnum {
    // Maps a 1-based value to 0-based; 0 throws.
    public static int ordinal(int x) {
        if (x == 0) {
            // Throwing null raises NullPointerException; negative inputs pass through unchecked.
            throw null;
        }
        return x - 1;
    }
}
