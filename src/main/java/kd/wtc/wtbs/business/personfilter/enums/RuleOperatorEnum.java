package kd.wtc.wtbs.business.personfilter.enums;

/**
 * 规则比较符
 */
public enum RuleOperatorEnum {

    IS_OR_IS_SUB("is_or_is_sub");

    private final String value;

    RuleOperatorEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
