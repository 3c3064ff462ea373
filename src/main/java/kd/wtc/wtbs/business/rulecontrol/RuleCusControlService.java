/*
 * Provides static helpers for a custom rule control: pushing data to the control, reading a
 * scene's configured input parameters, building the callback action id, parsing request arguments
 * and turning parameters into value/label options. querySceneInputParams yields the collection
 * that getInputParam turns into a flat option list and getInputValueParam groups by type.
 */
package kd.wtc.wtbs.business.rulecontrol;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 规则自定义控件服务
 */
public class RuleCusControlService {

    private RuleCusControlService() {
    }

    public static void updateControlData(IFormView view, String key, String prop, Object value) {
        // Wraps one property in a map, so a single field can go through the map overload.
        Map<String, Object> data = new HashMap<>(2);
        data.put(prop, value);
        updateControlData(view, key, data);
    }

    public static void updateControlData(IFormView view, String key, Map<String, Object> data) {
        CustomControl control = view.getControl(key);
        // Only the given entries are sent to the control.
        control.setData(data);
    }

    /**
     * 场景的输入参数（wtbs_sceneinputparam：scene, number, name, type）
     */
    public static DynamicObjectCollection querySceneInputParams(long sceneId) {
        return new HRBaseServiceHelper("wtbs_sceneinputparam")
                .queryOriginalCollection("number,name,type", new QFilter[]{new QFilter("scene", "=", sceneId)});
    }

    /**
     * 回调标识：控件.回调名.行号.实体，关闭回调按点拆分
     */
    public static String getActionId(String key, String callBackName, String index, String entityNumber) {
        // For example, ctl, cb, 1 and ent give ctl.cb.1.ent, which RuleCusControlF7Service splits
        // back into its parts.
        return String.join(".", key, callBackName, index, entityNumber);
    }

    public static JSONObject getRequestParams(String eventArgs) {
        // Empty or null arguments yield an empty object instead of being parsed.
        return StringUtils.isEmpty(eventArgs) ? new JSONObject() : JSON.parseObject(eventArgs);
    }

    /**
     * 可选择的参数：value 为参数编码，label 为名称
     */
    public static List<Map<String, String>> getInputParam(DynamicObjectCollection params) {
        return params.stream().map(RuleCusControlService::toOption).collect(Collectors.toList());
    }

    /**
     * 可输入的参数，按参数类型分组
     */
    public static Map<String, List<Map<String, String>>> getInputValueParam(DynamicObjectCollection params) {
        // LinkedHashMap keeps types in first-seen order. For example, params of types string,
        // date, string give keys string then date, with two options under string.
        return params.stream().collect(Collectors.groupingBy(param -> param.getString("type"), LinkedHashMap::new,
                Collectors.mapping(RuleCusControlService::toOption, Collectors.toList())));
    }

    /**
     * Used by both option builders, so flat and grouped lists share one shape.
     */
    private static Map<String, String> toOption(DynamicObject param) {
        Map<String, String> option = new LinkedHashMap<>(2);
        option.put("value", param.getString("number"));
        option.put("label", param.getString("name"));
        return option;
    }
}
