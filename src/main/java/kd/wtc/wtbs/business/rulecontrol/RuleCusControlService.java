package kd.wtc.wtbs.business.rulecontrol;

import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.IFormView;

/**
 * 规则自定义控件服务
 */
public class RuleCusControlService {

    private RuleCusControlService() {
    }

    public static void updateControlData(IFormView view, String key, String prop, Object value) {
        throw new UnsupportedOperationException("RuleCusControlService.updateControlData");
    }

    public static void updateControlData(IFormView view, String key, Map<String, Object> data) {
        throw new UnsupportedOperationException("RuleCusControlService.updateControlData");
    }

    public static DynamicObjectCollection querySceneInputParams(long sceneId) {
        throw new UnsupportedOperationException("RuleCusControlService.querySceneInputParams");
    }

    public static String getActionId(String key, String callBackName, String index, String entityNumber) {
        throw new UnsupportedOperationException("RuleCusControlService.getActionId");
    }

    public static JSONObject getRequestParams(String eventArgs) {
        throw new UnsupportedOperationException("RuleCusControlService.getRequestParams");
    }

    public static List<Map<String, String>> getInputParam(DynamicObjectCollection params) {
        throw new UnsupportedOperationException("RuleCusControlService.getInputParam");
    }

    public static Map<String, List<Map<String, String>>> getInputValueParam(DynamicObjectCollection params) {
        throw new UnsupportedOperationException("RuleCusControlService.getInputValueParam");
    }
}
