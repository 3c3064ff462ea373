/*
 * Serves a mobile person picker. getAttFileF7ByName builds a filter over current attendance file
 * versions, loads every match sorted by person number and slices out one page in memory.
 * getFileF7Result turns those rows into string maps. Both methods use RESULT_KEYS, so a field
 * added there is both queried and returned.
 */
package kd.wtc.wtbs.business.mobile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.wtc.wtbs.common.model.Page;
import kd.wtc.wtbs.common.model.UserCustomParam;

/**
 * 移动端选人：按当前用户、关键字及权限分页查询考勤档案当前版本
 */
public class MobilePersonSelHelper {

    private static final MobilePersonSelHelper INSTANCE = new MobilePersonSelHelper();

    /** 返回给前端的档案字段 */
    private static final String[] RESULT_KEYS = {"attperson.id", "attperson.name", "attperson.number", "boid", "id", "org.name"};

    public static MobilePersonSelHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 查询类型 0（全部下级）取上级为当前人员的人员档案，containCurrentUser 时含本人，否则排除本人；userId 为 "0" 时不按人员限定。
     * 关键字按姓名或工号模糊匹配。当前用户在 appId 下对 authEntity 无查看权时返回空页。
     */
    public Page<DynamicObject> getAttFileF7ByName(UserCustomParam param) {
        // Without view right on the auth entity, the query is skipped and a page with no rows and
        // zero pages is returned.
        if (!PermissionServiceHelper.checkFunctionPermission(RequestContext.get().getCurrUserId(), param.getAppId(),
                param.getAuthEntity(), "view")) {
            return new Page<>(new ArrayList<>(), 0);
        }
        QFilter filter = new QFilter("iscurrentversion", "=", Boolean.TRUE);
        if (!"0".equals(param.getUserId())) {
            // userId must then be numeric text, since Long.valueOf parses it.
            Long personId = Long.valueOf(param.getUserId());
            List<Long> personIds = new ArrayList<>();
            // Only search type 0 adds direct subordinates. For other types, the person alone is
            // added, and only when containCurrentUser is set.
            if ("0".equals(param.getSearchType())) {
                DynamicObject[] persons = new HRBaseServiceHelper("hrpi_person").query("id",
                        new QFilter[]{new QFilter("superior", "=", personId)});
                for (DynamicObject person : persons) {
                    personIds.add(person.getLong("id"));
                }
            }
            if (param.isContainCurrentUser()) {
                personIds.add(personId);
            }
            filter.and(new QFilter("attperson.id", "in", personIds));
        }
        // This exclusion uses the logged-in user's person id, not param.getUserId, and applies
        // even when userId is 0.
        if (!param.isContainCurrentUser()) {
            filter.and(new QFilter("attperson.id", "!=", MobileCommonServiceHelper.getInstance().getUserId()));
        }
        if (HRStringUtils.isNotEmpty(param.getSearchContent())) {
            String like = "%" + param.getSearchContent() + "%";
            // Name or number may contain the text anywhere.
            filter.and(new QFilter("attperson.name", "like", like).or(new QFilter("attperson.number", "like", like)));
        }
        DynamicObject[] files = new HRBaseServiceHelper("wtp_attfilebase").query(String.join(",", RESULT_KEYS),
                new QFilter[]{filter}, "attperson.number asc");
        int size = param.getPageSize();
        // pageNum counts from zero. For example, 23 files with size 10 and pageNum 2 give from 20
        // and rows 20 to 22, and a page count of (23 + 9) / 10 = 3. A page past the end gives from
        // equal to the length and an empty list.
        int from = Math.min(param.getPageNum() * size, files.length);
        List<DynamicObject> records = new ArrayList<>(Arrays.asList(files).subList(from, Math.min(from + size, files.length)));
        return new Page<>(records, (files.length + size - 1) / size);
    }

    /**
     * 档案转为前端行数据，键为字段路径
     */
    public List<Map<String, String>> getFileF7Result(List<DynamicObject> records) {
        List<Map<String, String>> result = new ArrayList<>(records.size());
        for (DynamicObject record : records) {
            Map<String, String> row = new LinkedHashMap<>(8);
            for (String key : RESULT_KEYS) {
                Object value = record.get(key);
                // Null field values stay null rather than becoming the text null.
                row.put(key, value == null ? null : String.valueOf(value));
            }
            result.add(row);
        }
        return result;
    }
}
