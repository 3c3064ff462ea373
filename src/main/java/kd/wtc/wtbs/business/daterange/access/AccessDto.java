/*
 * Carries rule conditions as a plain bean and turns them into display text by translating each
 * operator code to its RuleOperatorEnum label.
 */
package kd.wtc.wtbs.business.daterange.access;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.wtc.wtbs.business.personfilter.enums.RuleOperatorEnum;

/**
 * 规则条件信息：条件行（param 参数名, operator 比较符, value 值）及行间逻辑（and / or）
 */
public class AccessDto {

    private List<Map<String, String>> conditions;

    private String logic = "and";

    public List<Map<String, String>> getConditions() {
        return conditions;
    }

    public void setConditions(List<Map<String, String>> conditions) {
        this.conditions = conditions;
    }

    public String getLogic() {
        return logic;
    }

    public void setLogic(String logic) {
        this.logic = logic;
    }

    /**
     * 可读的条件表达式，如：部门 包含于 HQ and 姓名 包含 A
     */
    public String getConditionExpressStr() {
        // Null conditions give an empty string; an empty list also gives an empty string through
        // joining.
        if (conditions == null) {
            return "";
        }
        return conditions.stream().map(condition -> {
            String operator = condition.get("operator");
            // Codes with no matching enum value stay as written. For example, rows (dept, in, HQ)
            // and (name, like, A) with logic or give dept 包含于 HQ or name 包含 A.
            for (RuleOperatorEnum operatorEnum : RuleOperatorEnum.values()) {
                if (operatorEnum.getValue().equals(operator)) {
                    operator = operatorEnum.getLabel();
                }
            }
            return condition.get("param") + " " + operator + " " + condition.get("value");
        }).collect(Collectors.joining(" " + logic + " "));
    }
}
