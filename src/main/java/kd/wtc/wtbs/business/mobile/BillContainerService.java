/*
 * Lets a mobile container page host a bill, with the container's billFormId and pkId custom
 * parameters driving the caption, the permission check and how the bill opens. checkRight and
 * openBill use the same test on pkId. A page with a pk is checked for view right and opens the
 * bill in view status. A page without one is checked for new right and opens a blank bill. The
 * bill is shown inside the flexpanelap panel of the container.
 */
package kd.wtc.wtbs.business.mobile;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 移动端单据容器：容器参数 billFormId 指定要打开的单据，pkId 为已有单据的主键
 */
public class BillContainerService {

    public static final String BILL_FORM_ID = "billFormId";

    public static final String PK_ID = "pkId";

    /**
     * 容器内承载单据的面板
     */
    private static final String TARGET_KEY = "flexpanelap";

    private static final BillContainerService INSTANCE = new BillContainerService();

    public static BillContainerService getInstance() {
        return INSTANCE;
    }

    /**
     * 标题取单据表单的名称，找不到表单时保留原标题
     */
    public String getCaption(FormShowParameter parameter) {
        String billFormId = (String) parameter.getCustomParam(BILL_FORM_ID);
        // Looks up the form metadata by number to read the form's display name.
        DynamicObject formMeta = new HRBaseServiceHelper("bos_formmeta")
                .queryOne("number,name", new QFilter[]{new QFilter("number", "=", billFormId)});
        return formMeta == null ? parameter.getCaption() : formMeta.getString("name");
    }

    /**
     * 当前用户对单据无查看（已有单据）或新增权限时返回提示，否则返回null
     */
    public String checkRight(FormShowParameter parameter) {
        String billFormId = (String) parameter.getCustomParam(BILL_FORM_ID);
        // Only the presence of pkId picks the operation; its value is not checked here.
        boolean isView = parameter.getCustomParam(PK_ID) != null;
        long userId = RequestContext.get().getCurrUserId();
        if (PermissionServiceHelper.checkFunctionPermission(userId, parameter.getAppId(), billFormId,
                isView ? "view" : "new")) {
            return null;
        }
        String opName = isView ? ResManager.loadKDString("查看", "BillContainerService_1", "wtc-wtbs-business")
                : ResManager.loadKDString("新增", "BillContainerService_2", "wtc-wtbs-business");
        // The message uses the container's own caption, not the bill form's metadata name, plus
        // the label of the chosen operation.
        return ResManager.loadKDString("您没有“{0}”的“{1}”权限，请联系管理员。", "BillContainerService_0",
                "wtc-wtbs-business", parameter.getCaption(), opName);
    }

    /**
     * 在容器中打开单据：有主键时查看，否则新增
     */
    public void openBill(IFormView view) {
        FormShowParameter parameter = view.getFormShowParameter();
        Object pkId = parameter.getCustomParam(PK_ID);
        BillShowParameter billShowParameter = new BillShowParameter();
        billShowParameter.setFormId((String) parameter.getCustomParam(BILL_FORM_ID));
        billShowParameter.setPkId(pkId);
        // With a pk, the existing bill opens read-only; without one, a blank bill opens for entry.
        billShowParameter.setBillStatus(pkId != null ? BillOperationStatus.VIEW : BillOperationStatus.ADDNEW);
        billShowParameter.getOpenStyle().setShowType(ShowType.InContainer);
        billShowParameter.getOpenStyle().setTargetKey(TARGET_KEY);
        view.showForm(billShowParameter);
    }
}
