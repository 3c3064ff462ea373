package kd.wtc.wtbs.business.rulecontrol;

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

    public String getValue() {
        throw new UnsupportedOperationException("RuleConditionService.getValue");
    }

    public void setDate(String date) {
        throw new UnsupportedOperationException("RuleConditionService.setDate");
    }
}
