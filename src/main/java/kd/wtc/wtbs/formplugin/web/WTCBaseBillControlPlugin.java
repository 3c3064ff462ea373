/*
 * Base bill plugin that keeps a bill summary in step with the bill's state. After binding it hides
 * the audit page when opened from the approval page and builds the summary. After each operation
 * it either pushes the new status and bill number into the summary page cached under summaryPageId
 * or, when no such id is cached, rebuilds the summary on success.
 */
package kd.wtc.wtbs.formplugin.web;

import java.util.EventObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRCoreBaseBillEdit;
import kd.wtc.wtbs.business.util.WtbsBusinessUtils;
import kd.wtc.wtbs.business.web.SummaryServiceHelper;

public class WTCBaseBillControlPlugin extends HRCoreBaseBillEdit {

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);

        FormShowParameter formShowParameter = getView().getFormShowParameter();
        String parentFormId = formShowParameter.getParentFormId();
        // 从审批页面 wf_approvalpage_bac 打开时隐藏 auditpage
        if (HRStringUtils.equals(parentFormId, "wf_approvalpage_bac")) {
            getView().setVisible(Boolean.FALSE, new String[]{"auditpage"});
        }
        // Runs on every bind, after the audit-page check.
        setSummary();
    }

    /**
     * 设置汇总信息
     */
    protected String setSummary() {

        // The summary is titled with the display name of the form's main entity; the returned text
        // is ignored by both callers here.
        String mainEntityName = WtbsBusinessUtils.getMainEntityDisplayName(this.getView().getFormShowParameter().getFormId());
        return SummaryServiceHelper.showBillDetailSummary(this.getView(), mainEntityName);

    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs) {
        super.afterDoOperation(afterDoOperationEventArgs);
        // 汇总页面已存在时同步单据状态，否则操作成功后重新设置汇总信息
        String summaryPageId = this.getView().getPageCache().get("summaryPageId");
        if (HRStringUtils.isNotEmpty(summaryPageId)) {
            IFormView summaryView = this.getView().getViewNoPlugin(summaryPageId);
            // If the id is cached but the page is gone, nothing is updated and the summary is not
            // rebuilt either.
            if (summaryView != null) {
                DynamicObject dataEntity = this.getView().getModel().getDataEntity();
                String billStatus = dataEntity.getString("billstatus");
                String billNo = dataEntity.getString("billno");
                SummaryServiceHelper.updateSummaryBillStatus(summaryView, billStatus, billNo);
                // Sends the summary view's pending actions with this response so the changed
                // status shows without reloading it.
                this.getView().sendFormAction(summaryView);

            }
        } else {
            OperationResult operationResult = afterDoOperationEventArgs.getOperationResult();
            // Failed or result-less operations leave the summary as it is.
            if (operationResult != null && operationResult.isSuccess()) {
                this.setSummary();
            }
        }

    }
}
