/*
 * Checks that a map is neither null nor empty.
 */
package kd.wtc.wtbs.common.util;

import java.util.Map;

/**
 * Map工具
 */
public class WTCMaps {

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
