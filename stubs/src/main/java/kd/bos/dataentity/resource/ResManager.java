// Stand-in for the platform class ResManager: returns the given text with its {0} or %s placeholders filled.
package kd.bos.dataentity.resource;

import java.text.MessageFormat;

import kd.bos.dataentity.entity.LocaleString;

public class ResManager {

    public static String loadKDString(String text, String key, String project, Object... args) {
        if (args == null || args.length == 0) {
            return text;
        }
        return text.contains("%s") ? String.format(text, args) : MessageFormat.format(text.replace("'", "''"), args);
    }

    public static LocaleString getLocaleString(String text, String key, String project) {
        return new LocaleString(text);
    }
}
