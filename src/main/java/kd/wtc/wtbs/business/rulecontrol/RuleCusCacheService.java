package kd.wtc.wtbs.business.rulecontrol;

import java.util.List;
import java.util.Map;

import kd.bos.form.IFormView;
import kd.wtc.wtbs.business.rulecontrol.entity.RuleControlCfgInfo;

/**
 * 规则自定义控件页面缓存
 */
public class RuleCusCacheService {

    private RuleCusCacheService() {
    }

    public static String getShowDateControlKey(IFormView view) {
        throw new UnsupportedOperationException("RuleCusCacheService.getShowDateControlKey");
    }

    public static void cacheShowDateControlKey(IFormView view, String key) {
        throw new UnsupportedOperationException("RuleCusCacheService.cacheShowDateControlKey");
    }

    public static boolean isUseCfgInited(IFormView view) {
        throw new UnsupportedOperationException("RuleCusCacheService.isUseCfgInited");
    }

    public static void initSceneUseCfg(IFormView view) {
        throw new UnsupportedOperationException("RuleCusCacheService.initSceneUseCfg");
    }

    public static List<RuleControlCfgInfo> getSceneUseCfg(IFormView view) {
        throw new UnsupportedOperationException("RuleCusCacheService.getSceneUseCfg");
    }

    public static void cacheControlValue(IFormView view, String key, String value) {
        throw new UnsupportedOperationException("RuleCusCacheService.cacheControlValue");
    }

    public static List<String> getCusAssignLogicType(IFormView view, String key) {
        throw new UnsupportedOperationException("RuleCusCacheService.getCusAssignLogicType");
    }

    public static void cacheInitStatus(IFormView view, String key, boolean inited) {
        throw new UnsupportedOperationException("RuleCusCacheService.cacheInitStatus");
    }

    public static Map<String, List<Map<String, String>>> getCusComparisonOperators(IFormView view, String key) {
        throw new UnsupportedOperationException("RuleCusCacheService.getCusComparisonOperators");
    }

    public static String getPageState(IFormView view, String key) {
        throw new UnsupportedOperationException("RuleCusCacheService.getPageState");
    }
}
