package kd.wtc.wtbs.business.personfilter.enums;

/**
 * 规则参数类型
 */
public enum RuleParamTypeEnum {

    ADMINORG("adminorg");

    private final String value;

    RuleParamTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
