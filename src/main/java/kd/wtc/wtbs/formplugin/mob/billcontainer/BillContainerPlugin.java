/*
 * Mobile container form that takes its caption and an access check from BillContainerService
 * before opening. When the check returns a message, it cancels the open with that message. Once
 * data is bound, it asks the service to open the bill into the view.
 */
package kd.wtc.wtbs.formplugin.mob.billcontainer;

import java.util.EventObject;

import kd.bos.form.FormShowParameter;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.plugin.AbstractMobFormPlugin;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.wtc.wtbs.business.mobile.BillContainerService;

/**
 * 移动端单据容器
 *
 */
public class BillContainerPlugin extends AbstractMobFormPlugin {

    @Override
    public void preOpenForm(PreOpenFormEventArgs args) {
        super.preOpenForm(args);
        FormShowParameter formShowParameter = args.getFormShowParameter();
        // The caption is set before the right check, so it is applied even when the open is then
        // cancelled.
        formShowParameter.setCaption(BillContainerService.getInstance().getCaption(formShowParameter));

        // 权限判断
        String msg = BillContainerService.getInstance().checkRight(formShowParameter);
        if (HRStringUtils.isNotEmpty(msg)) {
            args.setCancelMessage(msg);
            args.setCancel(true);
        }
    }

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);
        BillContainerService.getInstance().openBill(this.getView());
    }
}
