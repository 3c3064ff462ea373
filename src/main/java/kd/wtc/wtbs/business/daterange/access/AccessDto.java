package kd.wtc.wtbs.business.daterange.access;

/**
 * 规则条件信息
 */
public class AccessDto {

    private String conditionExpressStr;

    public String getConditionExpressStr() {
        return conditionExpressStr;
    }

    public void setConditionExpressStr(String conditionExpressStr) {
        this.conditionExpressStr = conditionExpressStr;
    }
}
