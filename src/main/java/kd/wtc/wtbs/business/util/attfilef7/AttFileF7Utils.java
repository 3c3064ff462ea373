/*
 * Maps attendance file version ids to their file boids with one query, keeping the caller's order.
 */
package kd.wtc.wtbs.business.util.attfilef7;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 考勤档案F7工具
 */
public class AttFileF7Utils {

    private AttFileF7Utils() {
    }

    /**
     * 考勤档案版本id对应的档案boid，与传入顺序一致
     */
    public static List<Long> batchQueryAttFileBoidByVid(List<Long> vids) {
        // Collectors.toMap throws IllegalStateException if the query returns the same id twice.
        Map<Long, Long> boidById = Arrays.stream(new HRBaseServiceHelper("wtp_attfilebase")
                .query("id,boid", new QFilter[]{new QFilter("id", "in", vids)}))
                .collect(Collectors.toMap(file -> file.getLong("id"), file -> file.getLong("boid")));
        // An id the query did not find comes back as null at its position: for [7, 8] with only 8
        // stored, the result is [null, boid of 8].
        return vids.stream().map(boidById::get).collect(Collectors.toList());
    }
}
