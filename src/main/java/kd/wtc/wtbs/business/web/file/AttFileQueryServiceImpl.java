/*
 * Queries the current-version attendance file rows for a list of file boids and returns only the
 * requested fields; callers share one instance.
 */
package kd.wtc.wtbs.business.web.file;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 考勤档案查询服务实现
 */
public class AttFileQueryServiceImpl implements IAttFileQueryService {

    private static final AttFileQueryServiceImpl INSTANCE = new AttFileQueryServiceImpl();

    public static AttFileQueryServiceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public List<DynamicObject> queryAttFileByIds(String selectFields, List<Object> boIds) {
        // The iscurrentversion condition drops older versions of the same boid, and the results
        // are not reordered to follow boIds.
        QFilter filter = new QFilter("boid", "in", boIds).and("iscurrentversion", "=", Boolean.TRUE);
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove rows.
        return Arrays.asList(new HRBaseServiceHelper("wtp_attfilebase").query(selectFields, new QFilter[]{filter}));
    }
}
