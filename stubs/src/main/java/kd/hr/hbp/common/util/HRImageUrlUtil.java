// Stand-in for the platform class HRImageUrlUtil: prefixes an image path with the image server URL from the system property image.url.prefix.
package kd.hr.hbp.common.util;

public class HRImageUrlUtil {

    public static String getImageFullUrl(String path) {
        return System.getProperty("image.url.prefix", "http://localhost/image/") + path;
    }
}
