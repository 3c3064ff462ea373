// Stand-in for the platform class StringUtils (util): empty-text check.
package kd.bos.util;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
