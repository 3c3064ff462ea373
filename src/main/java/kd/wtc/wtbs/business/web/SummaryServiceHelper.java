/*
 * Builds a one-line summary of the bill on a form view and opens the summary form inside the
 * view's summary panel, passing the text as a custom parameter. The opened page id goes into the
 * page cache under summaryPageId. Later code uses that key to find the summary page and push
 * status and number changes through updateSummaryBillStatus.
 */
package kd.wtc.wtbs.business.web;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.property.ComboProp;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;

/**
 * 单据汇总信息：在单据页面的汇总面板中显示标题、单据编号及单据状态
 */
public class SummaryServiceHelper {

    /** 汇总页面 */
    private static final String SUMMARY_FORM = "wtbs_billsummary";

    /** 单据页面上承载汇总页面的面板 */
    private static final String SUMMARY_PANEL = "summarypanelap";

    /**
     * 构建单据汇总信息并在汇总面板中显示，汇总页面id缓存于 summaryPageId
     *
     * @return 汇总信息文本
     */
    public static String showBillDetailSummary(IFormView view, String title) {
        DynamicObject bill = view.getModel().getDataEntity();
        String billNo = bill.getString("billno");
        String billStatus = bill.getString("billstatus");
        // 状态为下拉字段时显示其名称
        IDataEntityProperty statusProp = view.getModel().getProperty("billstatus");
        // The value changes only for a combo field that has an item for it; otherwise the raw
        // stored value stays in the text.
        if (statusProp instanceof ComboProp && ((ComboProp) statusProp).getItemByName(billStatus) != null) {
            billStatus = ((ComboProp) statusProp).getItemByName(billStatus);
        }
        // Title 出差单, number B001 and status 暂存 give "出差单  单据编号：B001  单据状态：暂存".
        String summary = ResManager.loadKDString("{0}  单据编号：{1}  单据状态：{2}", "SummaryServiceHelper_0",
                "wtc-wtbs-business", title, billNo, billStatus);
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId(SUMMARY_FORM);
        parameter.setCustomParam("summary", summary);
        parameter.getOpenStyle().setShowType(ShowType.InContainer);
        parameter.getOpenStyle().setTargetKey(SUMMARY_PANEL);
        view.showForm(parameter);
        // Only the latest summary page id is kept, so a second call overwrites the first.
        view.getPageCache().put("summaryPageId", parameter.getPageId());
        return summary;
    }

    /**
     * 汇总页面同步单据状态及单据编号
     */
    public static void updateSummaryBillStatus(IFormView summaryView, String billStatus, String billNo) {
        // Raw values are set on the summary page's model here, with no combo name lookup as in
        // showBillDetailSummary.
        summaryView.getModel().setValue("billstatus", billStatus);
        summaryView.getModel().setValue("billno", billNo);
    }
}
