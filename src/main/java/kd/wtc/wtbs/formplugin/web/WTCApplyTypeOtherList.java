/*
 * List plugin for bills entered with apply type "1". It tags its opening with billopenfrom "1",
 * narrows rows by an attendance-file level filter for the current user, and flags every operation
 * as started from the list. New bills open in a main tab with apply type, person and an empty file
 * preset, while existing bills are opened through BillUnifyService. When the opener passes an
 * attendance-file boid list, the filter panel gets a name column preselected with those files, its
 * F7 is limited to them, and org and date columns are dropped.
 */
package kd.wtc.wtbs.formplugin.web;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.filter.CommonFilterColumn;
import kd.bos.form.ShowType;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.field.ComboItem;
import kd.bos.form.field.events.BeforeFilterF7SelectEvent;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.IListView;
import kd.bos.list.events.BeforeShowBillFormEvent;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.wtc.wtbs.business.bill.BillCommonService;
import kd.wtc.wtbs.business.bill.BillUnifyService;
import kd.wtc.wtbs.business.web.file.AttFileQueryServiceImpl;
import kd.wtc.wtbs.business.web.file.IAttFileQueryService;
import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtbs.common.util.WTCStringUtils;

public class WTCApplyTypeOtherList extends HRDataBaseList {
    /**
     * 查询使用 查询项字段,逗号分隔
     */
    private static final String QUERYPROP = WTCStringUtils.joinOnComma(new String[]{"applytyperadio", "ischange"});

    @Override
    public void preOpenForm(PreOpenFormEventArgs args) {
        super.preOpenForm(args);
        // The marker stored here is copied into each new bill's show parameter in beforeShowBill,
        // so the bill carries where it was started from.
        args.getFormShowParameter().setCustomParam("billopenfrom", "1");
    }

    @Override
    public void setFilter(SetFilterEvent evt) {
        Long userId = BillUnifyService.getUserId();
        // The exclusion is built for the current user against the "attfile" property of the listed
        // bills.
        QFilter excludeDepartFileFilter = BillCommonService.getInstance().getExcludeAttFileLevelFilter(this.getView(), userId, "attfile");
        evt.addCustomQFilter(excludeDepartFileFilter);

    }

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);

        FormOperate operate = (FormOperate) args.getSource();
        OperateOption option = operate.getOption();
        // Set on every operation regardless of its key, so the flag travels with the option into
        // whatever the operation runs.
        option.setVariableValue("BILL_LIST_OP", "BILL_LIST_OP_TRUE");
    }

    @Override
    public void beforeShowBill(BeforeShowBillFormEvent e) {
        BillShowParameter parameter = e.getParameter();
        BillOperationStatus billStatus = parameter.getBillStatus();
        // New bills get apply type "1", the page-cache user as personid and no file or version
        // list, leaving the file for the user to pick.
        if (BillOperationStatus.ADDNEW.equals(billStatus)) {
            Long attperson = BillUnifyService.getUserId(getPageCache());
            parameter.setCustomParam("billopenfrom", this.getView().getFormShowParameter().getCustomParam("billopenfrom"));
            this.showAddNewForm(parameter, "1", null, attperson, null);
        } else {
            Object pkId = parameter.getPkId();
            // A bill shown without a primary key gets no extra handling; otherwise
            // BillUnifyService fills the parameter in mode 1.
            if (pkId != null) {
                IListView view = (IListView) this.getView();
                BillUnifyService.getBillListOpenFromId(view, parameter, 1);
            }
        }

    }

    /**
     * 公用弹框参数
     *
     * @param showParameter
     * @param param         申请方式
     * @param attfile       档案
     * @param idList        档案各个版本
     */
    private void showAddNewForm(BillShowParameter showParameter, String param, Long attfile, Long attPerson, List<Long> idList) {
        showParameter.setCustomParam("applytyperadio", param);
        showParameter.setCustomParam("attfilebasef7", attfile);
        showParameter.setCustomParam("personid", attPerson);
        showParameter.setCustomParam("idList", idList);
        // Shared by new-bill openings; the target opens as a new tab of the main page instead of
        // the default style.
        showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
    }

    @Override
    public void filterContainerInit(FilterContainerInitArgs args) {
        super.filterContainerInit(args);

        List<Object> attFileBoIds = this.getAttFileOpenBillListBoIdList();
        // Without a passed boid list the filter panel stays as the base class built it, including
        // its org and date columns.
        if (WTCCollections.isEmpty(attFileBoIds)) {
            return;
        }
        IAttFileQueryService queryService = AttFileQueryServiceImpl.getInstance();
        // Files are looked up by the passed ids, reading only id and name for the combo items.
        List<DynamicObject> attFiles = queryService.queryAttFileByIds("id,name", attFileBoIds);

        List<ComboItem> comboItemList = new ArrayList<>(attFiles.size());
        for (DynamicObject attFile : attFiles) {
            comboItemList.add(new ComboItem(new LocaleString(attFile.getString("name")), attFile.getString("id")));
        }

        // 创建下拉控件
        CommonFilterColumn attFileFilter = new CommonFilterColumn("attfile.id");
        attFileFilter.setComboItems(comboItemList);
        LocaleString caption = ResManager.getLocaleString("姓名", "WTCApplyTypeOtherList_0", "wtc-wtbs-formplugin");
        attFileFilter.setCaption(caption);

        // Every passed boid is preselected, turned into text to match combo values, e.g. [101,
        // 102] becomes ["101", "102"].
        List<String> defaultValues = attFileBoIds.stream().map(String::valueOf).collect(Collectors.toList());
        attFileFilter.setDefaultValues(defaultValues.toArray());

        // 加入过滤列表
        args.addFilterColumn(attFileFilter);

        // 移除组织和日期相关的常用过滤字段
        List<String> orgFieldNames = Lists.newArrayList(new String[]{"org.id", "org.name", "org.number"});
        List<String> dateFieldNames = Lists.newArrayList(new String[]{"btdate", "vadate", "wtpm_supsigninfo.signdate", "entryotdate"});
        // Columns are dropped by exact field name, so names not listed here, such as a bare "org",
        // stay.
        args.getCommonFilterColumns().removeIf((item) ->
                orgFieldNames.contains(item.getFieldName()) || dateFieldNames.contains(item.getFieldName()));
    }

    @Override
    public void filterContainerBeforeF7Select(BeforeFilterF7SelectEvent args) {
        super.filterContainerBeforeF7Select(args);

        // 考勤档案F7只显示传入的档案
        String fieldName = args.getFieldName();
        if ("attfile.id".equals(fieldName)) {
            List<Object> attFileBoIds = this.getAttFileOpenBillListBoIdList();
            // An empty list leaves this F7 unfiltered.
            if (WTCCollections.isNotEmpty(attFileBoIds)) {
                QFilter qFilter = new QFilter("boid", "in", attFileBoIds);
                args.addCustomQFilter(qFilter);
            }
        }
    }

    @Override
    public void billListHyperLinkClick(HyperLinkClickArgs args) {
        super.billListHyperLinkClick(args);
        // WF流程图处理
        BillUnifyService.handleHyperLinkViewFlowChar(this.getView(), args);
    }

    /**
     * 获取考勤档案打开单据列表，boid列表
     *
     * @return 有序档案BOID列表
     */
    private List<Object> getAttFileOpenBillListBoIdList() {
        // The parameter is read as a fastjson JSONArray; a value of another type would fail the
        // cast.
        JSONArray attFileArray = (JSONArray) this.getView().getFormShowParameter().getCustomParam("attFileOpenBillListBoIdList");
        // Returns a new mutable list in the passed order, empty rather than null when nothing was
        // passed.
        if (attFileArray != null && attFileArray.size() > 0) {
            return Lists.newArrayList(attFileArray);
        } else {
            return new ArrayList<>(0);
        }
    }

}
