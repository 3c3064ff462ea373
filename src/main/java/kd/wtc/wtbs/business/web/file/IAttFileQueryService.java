/*
 * Contract for fetching attendance file rows by boid, with a field list the caller chooses.
 */
package kd.wtc.wtbs.business.web.file;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 考勤档案查询服务
 */
public interface IAttFileQueryService {

    List<DynamicObject> queryAttFileByIds(String selectFields, List<Object> boIds);
}
