/*
 * Hides or shows mobile bill buttons by comparing each button's single permitted status with the
 * bill's billstatus value. One shared instance serves all callers and keeps no state.
 */
package kd.wtc.wtbs.business.mobile;

import java.util.Map;

import kd.bos.form.IFormView;
import kd.hr.hbp.common.util.HRStringUtils;

/**
 * 移动端单据按钮：按单据状态设置不可执行按钮的可见性
 */
public class BillButtonHiddenService {

    private static final BillButtonHiddenService INSTANCE = new BillButtonHiddenService();

    public static BillButtonHiddenService getInstance() {
        return INSTANCE;
    }

    /**
     * 单据按钮及允许其执行的单据状态（A 暂存，B 已提交，C 已审核）
     */
    public enum BillButtonNameEnum {
        SUBMIT("A"), MODIFY("A"), UNSUBMIT("B"), CHANGE("C"), DELETE("A");

        private final String allowStatus;

        BillButtonNameEnum(String allowStatus) {
            this.allowStatus = allowStatus;
        }

        /**
         * A button is allowed only in its one listed status; for example, MODIFY is allowed only
         * for status A.
         */
        private boolean isAllowed(String billStatus) {
            return HRStringUtils.equals(allowStatus, billStatus);
        }
    }

    /**
     * 对当前单据状态不允许的按钮，设置可见性为 visible；map 中没有的按钮跳过
     */
    public void showButton(boolean visible, IFormView view, Map<BillButtonNameEnum, String> buttonKeyMap) {
        String billStatus = (String) view.getModel().getValue("billstatus");
        buttonKeyMap.forEach((button, key) -> {
            // Buttons allowed in the current status are left untouched, so calling with visible
            // false hides the others without showing the allowed ones. With status B and SUBMIT
            // and UNSUBMIT mapped, only SUBMIT's key changes.
            if (!button.isAllowed(billStatus)) {
                view.setVisible(visible, key);
            }
        });
    }
}
