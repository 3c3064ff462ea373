/*
 * List plugin for bills a user enters for themselves. It shows the current user's apply-type "0"
 * rows in any status plus their type "1" rows outside statuses A and G, minus excluded
 * attendance-file levels. The user id is resolved once and cached in the page cache, and both the
 * row filter and new-bill opening depend on it; without it the list shows a tip instead. New bills
 * are preset with the user's latest attendance-file version and its boid, existing bills open with
 * type "0", and the flow-chart operation on a single row can be taken over by BillUnifyService.
 */
package kd.wtc.wtbs.formplugin.web;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.filter.CommonFilterColumn;
import kd.bos.form.ShowType;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.IListView;
import kd.bos.list.events.BeforeShowBillFormEvent;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.wtc.wtbs.business.bill.BillCommonService;
import kd.wtc.wtbs.business.bill.BillUnifyService;
import kd.wtc.wtbs.business.util.attfilef7.AttFileF7Utils;
import kd.wtc.wtbs.common.util.Tuple;

public class WTCApplyTypeSelfList extends HRDataBaseList {

    @Override
    public void preOpenForm(PreOpenFormEventArgs args) {
        super.preOpenForm(args);
        // The marker is copied into new bills' parameters in beforeShowBill; this list uses "0"
        // where WTCApplyTypeOtherList uses "1".
        args.getFormShowParameter().setCustomParam("billopenfrom", "0");
    }

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);

        FormOperate operate = (FormOperate) args.getSource();
        String operateKey = operate.getOperateKey();
        // Only viewflowchart is redirected; every operation, including one cancelled there, still
        // gets the list flag below.
        if("viewflowchart".equals(operateKey)){
            handleViewFlowChart(args);

        }
        OperateOption option = operate.getOption();
        option.setVariableValue("BILL_LIST_OP", "BILL_LIST_OP_TRUE");
    }

    /**
     * 查看流程图的情况下，走本来的流程图创建逻辑
     * @param args
     */
    private void handleViewFlowChart(BeforeDoOperationEventArgs args) {

        ListSelectedRowCollection listSelectedData = args.getListSelectedData();
        // Primary keys are cast to Long, so the list must key its rows by long ids.
        List<Long> selectRowIds = listSelectedData.stream().map(item -> (Long)item.getPrimaryKeyValue()).collect(Collectors.toList());
        // With two or more rows selected the default flow-chart handling runs unchanged.
        if(!CollectionUtils.isEmpty(selectRowIds) && selectRowIds.size() > 1)
        {
            return;
        }

        QFilter qFilter = new QFilter("id", "in", selectRowIds);

        ListView view = (ListView) getView();

        FormOperate operate = (FormOperate) args.getSource();
        String entityId = operate.getEntityId();
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper(entityId);
        // Reloads the selected bill from the operation's entity so BillUnifyService works on its
        // full data.
        DynamicObject[] billDys = serviceHelper.loadDynamicObjectArray(new QFilter[]{qFilter});

        Tuple<Boolean, OperationResult> tuple =  BillUnifyService.opTargetBillForm(args,view,billDys);

        // When the service reports it took over, any failed result is shown and the default
        // operation is cancelled; otherwise the default runs.
        if(tuple.getKey()){
            OperationResult operationResult = tuple.getValue();
            if(operationResult != null && !operationResult.isSuccess()){
                view.showOperationResult(operationResult);
            }
            args.setCancel(true);
        }
    }

    @Override
    public void filterContainerInit(FilterContainerInitArgs args) {

        // The first of these org columns present gets a default; the loop then calls the base
        // handler and stops, so at most one column is set.
        List<String> orgFields = Lists.newArrayList(new String[]{"org", "org.id", "org.number", "org.name"});
        for (String orgField : orgFields) {
            CommonFilterColumn orgFilterColumn = (CommonFilterColumn) args.getFilterColumn(orgField);
            if(orgFilterColumn == null){
                continue;
            }


            List<Long> allOrgs =  OrgUnitServiceHelper.getAllOrg("26");

            // Sorting makes the fallback the lowest id: for orgs [300, 100, 200] and context org
            // 500 the default becomes 100, while context org 200 keeps 200.
            Collections.sort(allOrgs);
            if(!CollectionUtils.isEmpty(allOrgs)){
                // 检查当前上下文组织是否存在，否则用第一个
                long orgId = RequestContext.get().getOrgId();
                if(!allOrgs.contains(orgId)){
                    orgId = allOrgs.get(0);
                }
                orgFilterColumn.setDefaultValue(String.valueOf(orgId));
            }
            super.filterContainerInit(args);
            break;

        }
    }

    @Override
    public void setFilter(SetFilterEvent e) {
        Long userId = this.getUserId();
        if (Objects.nonNull(userId)) {
            // Rows of type "1" in statuses A or G are hidden; rows of type "0" show in every
            // status.
            List<String> status = new ArrayList<>(4);
            status.add("A");
            status.add("G");

            QFilter qFilter = new QFilter("personid", "=", userId);
            QFilter applytypeSelf = new QFilter("applytyperadio", "=", "0");
            QFilter applytypeOther = new QFilter("applytyperadio", "=", "1").and("billstatus", "not in", status);
            e.addCustomQFilter(qFilter);
            // Together with the person filter this gives personid = user AND (type "0" OR (type
            // "1" AND status not in A, G)).
            e.addCustomQFilter(applytypeSelf.or(applytypeOther));
            // 排除指定层级的考勤档案
            QFilter excludeDepartFileFilter = BillCommonService.getInstance().getExcludeAttFileLevelFilter(this.getView(), userId, "attfile");
            e.addCustomQFilter(excludeDepartFileFilter);
        } else {
            // Without a user id the list is filtered to id -1 and a tip asks the user to finish
            // onboarding first.
            QFilter qFilter = new QFilter("id", "=", -1);
            this.getView().showTipNotification(ResManager.loadKDString("您未完成入职，请先完成入职。", "WTCApplyTypeList_1", "wtc-wtbs-formplugin"));
            e.addCustomQFilter(qFilter);
        }

    }

    @Override
    public void beforeShowBill(BeforeShowBillFormEvent e) {
        BillShowParameter parameter = e.getParameter();
        BillOperationStatus billStatus = parameter.getBillStatus();
        if (BillOperationStatus.ADDNEW.equals(billStatus)) {
            Long userId = getUserId();
            if (Objects.nonNull(userId)) {
                String appNumber = this.getView().getFormShowParameter().getAppId();
                String formId = parameter.getFormId();
                String propKey = "attfilebasef7";
                // Looks up the user's attendance-file versions for this app, form and field.
                List<Long> top1IdList = BillUnifyService.getCurrUserAttFileTop1Ver(userId, appNumber, formId, propKey);

                if (!CollectionUtils.isEmpty(top1IdList)) {
                    // The last entry becomes the bill's file, e.g. [11, 12, 13] gives 13, and the
                    // whole list is passed on as idList.
                    Long attFileId = top1IdList.get(top1IdList.size() - 1);

                    parameter.setCustomParam("billopenfrom", this.getView().getFormShowParameter().getCustomParam("billopenfrom"));
                    this.showAddNewForm(parameter, "0", attFileId, userId, top1IdList);
                } else {
                    this.getView().showTipNotification(ResManager.loadKDString("您当前组织下未创建考勤档案，请先创建考勤档案。", "WTCApplyTypeSelfList_0", "wtc-wtbs-formplugin"));
                    // Cancelling keeps the new-bill form from opening after the tip is shown.
                    e.setCancel(true);
                }

            } else {
                this.getView().showTipNotification(ResManager.loadKDString("您未完成入职，请先完成入职。", "WTCApplyTypeList_1", "wtc-wtbs-formplugin"));
                e.setCancel(true);
            }

        } else {
            Object pkId = parameter.getPkId();
            if (pkId != null) {
                IListView view = (IListView) this.getView();
                // Existing bills always open with type "0" before BillUnifyService fills the
                // parameter in mode 0.
                parameter.setCustomParam("applytyperadio", "0");
                BillUnifyService.getBillListOpenFromId(view, parameter, 0);
            }
        }
    }

    public Long getUserId() {
        // The id is cached as text in the page cache, so only the first call on a page asks
        // BillUnifyService.
        String userIdStr = this.getView().getPageCache().get("userId");
        if (HRStringUtils.isNotEmpty(userIdStr)) {

            return Long.parseLong(userIdStr);
        }
        Long userId = BillUnifyService.getUserId();
        // A null id is not cached, so each later call asks the service again.
        if (userId != null) {
            this.getView().getPageCache().put("userId", userId.toString());
        }

        return userId;
    }

    /**
     * 公用弹框参数
     */
    private void showAddNewForm(BillShowParameter showParameter, String param, Long attfile, Long attPerson, List<Long> idList) {
        showParameter.setCustomParam("applytyperadio", param);
        showParameter.setCustomParam("attfilebasef7", attfile);
        showParameter.setCustomParam("personid", attPerson);

        // 考勤档案主档案id
        List<Long> boids = AttFileF7Utils.batchQueryAttFileBoidByVid(Collections.singletonList(attfile));
        showParameter.setCustomParam("attfile",boids.get(0));

        showParameter.setCustomParam("idList", idList);
        showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
    }

    @Override
    public void billListHyperLinkClick(HyperLinkClickArgs args) {
        super.billListHyperLinkClick(args);
        // WF流程图处理
        BillUnifyService.handleHyperLinkViewFlowChar(this.getView(),args);
    }
}
