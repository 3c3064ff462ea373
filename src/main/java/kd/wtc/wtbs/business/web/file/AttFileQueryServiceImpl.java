package kd.wtc.wtbs.business.web.file;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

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
        throw new UnsupportedOperationException("AttFileQueryServiceImpl.queryAttFileByIds");
    }
}
