/*
 * Builds the operator choices for each rule parameter type from RuleParamTypeEnum and
 * RuleOperatorEnum, as value/label maps keyed by type code.
 */
package kd.wtc.wtbs.business.rulecontrol;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.wtc.wtbs.business.personfilter.enums.RuleOperatorEnum;
import kd.wtc.wtbs.business.personfilter.enums.RuleParamTypeEnum;

/**
 * 规则比较符服务
 */
public class RuleOperatorsTypeService {

    private RuleOperatorsTypeService() {
    }

    /**
     * 各参数类型可用的比较符（value, label），每次返回新的可修改的集合
     */
    public static Map<String, List<Map<String, String>>> getComparisonOperatorsMap() {
        // Keys and operators follow the enum declaration order. For example, key string maps to
        // equals, not_equals and like with their labels.
        Map<String, List<Map<String, String>>> operatorsMap = new LinkedHashMap<>();
        for (RuleParamTypeEnum type : RuleParamTypeEnum.values()) {
            List<Map<String, String>> operators = new ArrayList<>();
            for (RuleOperatorEnum operator : type.getOperators()) {
                // New maps are built on every call, so changes made by a caller never reach the
                // enums.
                Map<String, String> map = new LinkedHashMap<>(2);
                map.put("value", operator.getValue());
                map.put("label", operator.getLabel());
                operators.add(map);
            }
            operatorsMap.put(type.getValue(), operators);
        }
        return operatorsMap;
    }
}
