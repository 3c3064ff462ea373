/*
 * Maps each rule parameter type code to the operators it may use, in display order.
 * RuleOperatorsTypeService walks these arrays to build the choices per type, so changing a list
 * here changes what controls offer.
 */
package kd.wtc.wtbs.business.personfilter.enums;

import static kd.wtc.wtbs.business.personfilter.enums.RuleOperatorEnum.*;

/**
 * 规则参数类型及其比较符
 */
public enum RuleParamTypeEnum {

    ADMINORG("adminorg", EQUALS, NOT_EQUALS, IN, NOT_IN, IS_OR_IS_SUB),
    STRING("string", EQUALS, NOT_EQUALS, LIKE),
    DATE("date", EQUALS, GREATER, LESS);

    private final String value;

    private final RuleOperatorEnum[] operators;

    RuleParamTypeEnum(String value, RuleOperatorEnum... operators) {
        this.value = value;
        this.operators = operators;
    }

    public String getValue() {
        return value;
    }

    public RuleOperatorEnum[] getOperators() {
        return operators;
    }
}
