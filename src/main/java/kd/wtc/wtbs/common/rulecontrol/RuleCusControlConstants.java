package kd.wtc.wtbs.common.rulecontrol;

/**
 * 规则自定义控件常量
 */
public interface RuleCusControlConstants {
}
