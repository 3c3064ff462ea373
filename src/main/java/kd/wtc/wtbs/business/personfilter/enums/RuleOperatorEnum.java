/*
 * Pairs each rule operator code with the label shown to users. AccessDto matches stored codes
 * against value, and RuleParamTypeEnum groups these constants per parameter type.
 */
package kd.wtc.wtbs.business.personfilter.enums;

/**
 * 规则比较符
 */
public enum RuleOperatorEnum {

    EQUALS("equals", "等于"),
    NOT_EQUALS("not_equals", "不等于"),
    IN("in", "包含于"),
    NOT_IN("not_in", "不包含于"),
    IS_OR_IS_SUB("is_or_is_sub", "是或为下属"),
    LIKE("like", "包含"),
    GREATER("greater", "大于"),
    LESS("less", "小于");

    private final String value;

    private final String label;

    RuleOperatorEnum(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
