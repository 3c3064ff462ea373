package kd.wtc.wtbs.business.util.attfilef7;

import java.util.List;

/**
 * 考勤档案F7工具
 */
public class AttFileF7Utils {

    private AttFileF7Utils() {
    }

    public static List<Long> batchQueryAttFileBoidByVid(List<Long> vids) {
        throw new UnsupportedOperationException("AttFileF7Utils.batchQueryAttFileBoidByVid");
    }
}
