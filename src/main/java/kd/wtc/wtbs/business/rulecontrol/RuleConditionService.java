/*
 * Wraps one rule control key together with a form view. setView must be called before getValue or
 * setDate, since both read the view. setDate merges a ruleDate into the control's condition JSON
 * and writes the result to the page cache and to the control.
 */
package kd.wtc.wtbs.business.rulecontrol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.IFormView;

/**
 * 规则条件服务，每个控件一个实例
 */
public class RuleConditionService {

    private final String controlKey;

    private IFormView view;

    private RuleConditionService(String controlKey) {
        this.controlKey = controlKey;
    }

    public static RuleConditionService getInstance(String controlKey) {
        return new RuleConditionService(controlKey);
    }

    public RuleConditionService setView(IFormView view) {
        this.view = view;
        return this;
    }

    /**
     * 控件的条件JSON：缓存的值，否则为模型中的值
     */
    public String getValue() {
        String value = RuleCusCacheService.getControlValue(view, controlKey);
        // The cache is read first because setDate updates only the cache and the control, not the
        // model.
        return value != null ? value : (String) view.getModel().getValue(controlKey);
    }

    /**
     * 把日期放入控件的条件并发送给控件，没有控件时不处理
     */
    public void setDate(String date) {
        if (controlKey == null) {
            return;
        }
        String value = getValue();
        // Other keys already in the JSON are kept; only ruleDate is added or replaced.
        JSONObject condition = StringUtils.isEmpty(value) ? new JSONObject() : JSON.parseObject(value);
        condition.put("ruleDate", date);
        String newValue = condition.toJSONString();
        RuleCusCacheService.cacheControlValue(view, controlKey, newValue);
        RuleCusControlService.updateControlData(view, controlKey, "value", newValue);
    }
}
