/*
 * Null-tolerant emptiness checks: null counts as empty, so isNotEmpty(null) is false.
 */
package kd.wtc.wtbs.common.util;

import java.util.Collection;

/**
 * 集合工具
 */
public class WTCCollections {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
