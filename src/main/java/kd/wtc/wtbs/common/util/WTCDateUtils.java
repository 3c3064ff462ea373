/*
 * Parses and formats dates with a new SimpleDateFormat on each call; str2Date turns a parse
 * failure into null.
 */
package kd.wtc.wtbs.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class WTCDateUtils {

    /**
     * SimpleDateFormat is lenient by default, so 2025-13-01 with yyyy-MM-dd parses as 2026-01-01,
     * and text after the date is ignored.
     */
    public static Date parseDate(String dateStr, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(dateStr);
    }

    /**
     * 解析失败返回null
     */
    public static Date str2Date(String dateStr, String pattern) {
        try {
            return parseDate(dateStr, pattern);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2Str(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }
}
