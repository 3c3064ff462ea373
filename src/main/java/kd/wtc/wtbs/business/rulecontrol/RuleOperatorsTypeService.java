package kd.wtc.wtbs.business.rulecontrol;

import java.util.List;
import java.util.Map;

/**
 * 规则比较符服务
 */
public class RuleOperatorsTypeService {

    private RuleOperatorsTypeService() {
    }

    public static Map<String, List<Map<String, String>>> getComparisonOperatorsMap() {
        throw new UnsupportedOperationException("RuleOperatorsTypeService.getComparisonOperatorsMap");
    }
}
