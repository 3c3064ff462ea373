/*
 * Opens an entity list picker for the rule control and turns its closing callback into plain row
 * maps. The callback relies on the action id from RuleCusControlService.getActionId, split on dots
 * into key, callback name, row index and entity number, so no part may itself contain a dot.
 */
package kd.wtc.wtbs.business.rulecontrol;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.ShowType;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 规则自定义控件F7服务
 */
public class RuleCusControlF7Service {

    /**
     * 回传给控件的每行字段
     */
    private static final String[] VALUE_FIELDS = {"id", "name", "number"};

    private RuleCusControlF7Service() {
    }

    /**
     * F7选中的行（id, name, number），带回调标识中的行号和实体
     */
    public static Map<String, Object> getF7CallBack(ClosedCallBackEvent event) {
        String[] params = event.getActionId().split("\\.");
        Map<String, Object> result = new LinkedHashMap<>(4);
        // Parts 2 and 3 are the row index and entity number; for example, ctl.cb.1.ent gives index
        // 1 and entity ent.
        result.put("index", params[2]);
        result.put("entityNumber", params[3]);
        ListSelectedRowCollection rows = (ListSelectedRowCollection) event.getReturnData();
        // A null return leaves the values key out of the result, so readers must check for it.
        if (rows != null) {
            // Selected keys are queried again in the entity for id, name and number. Each row
            // becomes a map in VALUE_FIELDS order.
            result.put("values", Arrays.stream(new HRBaseServiceHelper(params[3]).query(String.join(",", VALUE_FIELDS),
                    new QFilter[]{new QFilter("id", "in", rows.getPrimaryKeyValues())}))
                    .map(row -> Arrays.stream(VALUE_FIELDS).collect(LinkedHashMap::new,
                            (map, field) -> map.put(field, row.get(field)), Map::putAll))
                    .collect(Collectors.toList()));
        }
        return result;
    }

    /**
     * 实体 entityNumber 的多选列表F7
     */
    public static ListShowParameter getOpenF7Parameter(Map<String, Object> params) {
        ListShowParameter parameter = new ListShowParameter();
        // bos_listf7 shows the given entity's list as a modal lookup with multiple selection.
        parameter.setFormId("bos_listf7");
        parameter.setBillFormId((String) params.get("entityNumber"));
        parameter.setMultiSelect(true);
        parameter.setLookUp(true);
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        return parameter;
    }
}
