/*
 * Keeps rule-control state in the form's page cache as strings, so it lasts across requests of one
 * page. Page-wide entries use fixed keys, while per-control entries append a suffix such as _value
 * or _inited to the control key, so several controls on one form keep separate entries. Scene
 * configuration is read from wtbs_rulecontrolcfg and stored as JSON. isUseCfgInited tells whether
 * initSceneUseCfg has run, and getSceneUseCfg parses that JSON back.
 */
package kd.wtc.wtbs.business.rulecontrol;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.rulecontrol.entity.RuleControlCfgInfo;

/**
 * 规则自定义控件页面缓存
 */
public class RuleCusCacheService {

    private static final String SCENE_USE_CFG = "sceneUseCfg";

    private static final String SHOW_DATE_CONTROL_KEY = "showDateControlKey";

    private RuleCusCacheService() {
    }

    public static String getShowDateControlKey(IFormView view) {
        return view.getPageCache().get(SHOW_DATE_CONTROL_KEY);
    }

    public static void cacheShowDateControlKey(IFormView view, String key) {
        view.getPageCache().put(SHOW_DATE_CONTROL_KEY, key);
    }

    public static boolean isUseCfgInited(IFormView view) {
        // Any stored value counts as initialised, including an empty JSON array written for a form
        // with no configuration rows.
        return view.getPageCache().get(SCENE_USE_CFG) != null;
    }

    /**
     * 读取本表单的场景控件配置（wtbs_rulecontrolcfg）并缓存
     */
    public static void initSceneUseCfg(IFormView view) {
        DynamicObject[] rows = new HRBaseServiceHelper("wtbs_rulecontrolcfg")
                .query("", new QFilter[]{new QFilter("form", "=", view.getEntityId())});
        List<RuleControlCfgInfo> cfgInfos = Arrays.stream(rows).map(row -> {
            RuleControlCfgInfo cfgInfo = new RuleControlCfgInfo();
            // Flags are read as strings and parsed, so only the text true, in any case, gives
            // true, and null gives false.
            cfgInfo.setEnable(Boolean.parseBoolean(row.getString("enable")));
            cfgInfo.setWtcControlNumber(row.getString("wtccontrol"));
            cfgInfo.setHrControlNumber(row.getString("hrcontrol"));
            // The row count is narrowed from long to int.
            cfgInfo.setDefaultRows((int) row.getLong("defaultrows"));
            cfgInfo.setOnlyOneShowDelete(Boolean.parseBoolean(row.getString("onlyoneshowdelete")));
            cfgInfo.setShowValueTypeColumn(Boolean.parseBoolean(row.getString("showvaluetype")));
            cfgInfo.setSceneId(row.getLong("scene"));
            return cfgInfo;
        }).collect(Collectors.toList());
        view.getPageCache().put(SCENE_USE_CFG, JSON.toJSONString(cfgInfos));
    }

    public static List<RuleControlCfgInfo> getSceneUseCfg(IFormView view) {
        // Parses the JSON written by initSceneUseCfg, so that method has to run first.
        return JSON.parseArray(view.getPageCache().get(SCENE_USE_CFG), RuleControlCfgInfo.class);
    }

    public static void cacheControlValue(IFormView view, String key, String value) {
        // For control key ruleA, the value lives under ruleA_value, which getControlValue reads
        // back for RuleConditionService.
        view.getPageCache().put(key + "_value", value);
    }

    public static String getControlValue(IFormView view, String key) {
        return view.getPageCache().get(key + "_value");
    }

    public static List<String> getCusAssignLogicType(IFormView view, String key) {
        String types = view.getPageCache().get(key + "_cusAssignLogicType");
        // A missing entry gives null rather than an empty list, so unset and empty stay distinct.
        return types == null ? null : JSON.parseArray(types, String.class);
    }

    public static void cacheInitStatus(IFormView view, String key, boolean inited) {
        // Stored as the text true or false.
        view.getPageCache().put(key + "_inited", String.valueOf(inited));
    }

    public static Map<String, List<Map<String, String>>> getCusComparisonOperators(IFormView view, String key) {
        String operators = view.getPageCache().get(key + "_comparisonOpt");
        // Follows the same null-when-absent rule. The anonymous TypeReference keeps the nested
        // generic types for parsing.
        return operators == null ? null : JSON.parseObject(operators, new TypeReference<Map<String, List<Map<String, String>>>>() {
        });
    }

    public static String getPageState(IFormView view, String key) {
        return view.getPageCache().get(key + "_pageState");
    }
}
