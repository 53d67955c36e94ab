// Stand-in for the ad SDK's collection helper (not the real SDK).
package com.bytedance.msdk.util;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
