/*
 * Null-safe string equality and comma joining: joinOnComma of {"a","b"} gives "a,b", and an empty
 * array gives "".
 */
package kd.wtc.wtbs.common.util;

import java.util.Objects;

/**
 * 字符串工具
 */
public class WTCStringUtils {

    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }

    public static String joinOnComma(String[] items) {
        return String.join(",", items);
    }
}
