package kd.wtc.wtbs.common.components;

/**
 * 移动端自定义日期类型选择控件常量
 */
public interface DateSelCustomConstants {
}
