package kd.wtc.wtbs.business.rulecontrol;

import java.util.Map;

import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.list.ListShowParameter;

/**
 * 规则自定义控件F7服务
 */
public class RuleCusControlF7Service {

    private RuleCusControlF7Service() {
    }

    public static Map<String, Object> getF7CallBack(ClosedCallBackEvent event) {
        throw new UnsupportedOperationException("RuleCusControlF7Service.getF7CallBack");
    }

    public static ListShowParameter getOpenF7Parameter(Map<String, Object> params) {
        throw new UnsupportedOperationException("RuleCusControlF7Service.getOpenF7Parameter");
    }
}
