/*
 * Drives the custom rule-condition controls on an HR edit form. After data binding, it loads the
 * per-scene control configuration from the view cache, building it the first time. For each entry
 * it shows either the WTC control or the HR control, and enabled WTC controls get an initial data
 * map. From then on the client reports back through custom events: cached values, F7 list pickers
 * whose close callback writes the chosen rows back as the param value, a modal expression viewer,
 * and a date-format request that reshapes the "ruledate" field. Later edits to "ruledate" go, as
 * yyyy-MM-dd strings, to the condition service keyed by the control cached in that date-format
 * step.
 */
package kd.wtc.wtbs.formplugin.web.rulecontrol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Date;
import java.util.EventObject;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.exception.KDException;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.CustomEventArgs;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.wtc.wtbs.business.daterange.access.AccessDto;
import kd.wtc.wtbs.business.personfilter.enums.RuleOperatorEnum;
import kd.wtc.wtbs.business.personfilter.enums.RuleParamTypeEnum;
import kd.wtc.wtbs.business.rulecontrol.RuleConditionService;
import kd.wtc.wtbs.business.rulecontrol.RuleCusCacheService;
import kd.wtc.wtbs.business.rulecontrol.RuleCusControlF7Service;
import kd.wtc.wtbs.business.rulecontrol.RuleCusControlService;
import kd.wtc.wtbs.business.rulecontrol.RuleOperatorsTypeService;
import kd.wtc.wtbs.business.rulecontrol.entity.RuleControlCfgInfo;
import kd.wtc.wtbs.common.rulecontrol.RuleCusControlConstants;
import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtbs.common.util.WTCDateUtils;

public class RuleCusControlPlugin extends HRDataBaseEdit implements RuleCusControlConstants{
    private static final Log LOG = LogFactory.getLog(RuleCusControlPlugin.class);
    /**
     * Property name sent with Boolean.TRUE once the date format has been applied, so the control
     * shows its date input.
     */
    private static final String ACTION_SHOWDATE = "showDate";

    @Override
    public void propertyChanged(PropertyChangedArgs args) {
        super.propertyChanged(args);
        String propKey = args.getProperty().getName();
        // Only the first change-set entry is read, and its new value is cast to Date. The target
        // control is the one whose key was cached during the setDateFormat event, so the date goes
        // nowhere useful if that event has not yet run.
        if ("ruledate".equals(propKey)) {
            Date date = (Date) args.getChangeSet()[0].getNewValue();
            String dateStr = WTCDateUtils.date2Str(date, "yyyy-MM-dd");
            String key = RuleCusCacheService.getShowDateControlKey(getView());
            RuleConditionService.getInstance(key).setView(getView()).setDate(dateStr);
        }
    }

    @Override
    public void afterBindData(EventObject evt){
        super.afterBindData(evt);
        // Scene configuration is built only once per view cache. Later binds reuse it, and
        // initControl reads it back.
        boolean useCfgInited = RuleCusCacheService.isUseCfgInited(getView());
        if (!useCfgInited) {
            RuleCusCacheService.initSceneUseCfg(getView());
        }
        initControl();
    }

    @Override
    public void customEvent(CustomEventArgs args) {
        super.customEvent(args);
        String eventName = args.getEventName();
        // Event names not listed here fall through, with nothing done beyond the superclass
        // handling.
        if ("setValue".equals(eventName)) {
            RuleCusCacheService.cacheControlValue(getView(), args.getKey(), args.getEventArgs());
        } else if ("openParamF7".equals(eventName)) {
            openParamF7(args);
        } else if ("openExpressView".equals(eventName)) {
            openExpressView(args);
        } else if ("setDateFormat".equals(eventName)) {
            setDateFormat(args);
            // The key is cached after the format change, so a later "ruledate" change can find
            // this control through getShowDateControlKey.
            RuleCusCacheService.cacheShowDateControlKey(getView(), args.getKey());
        }
    }

    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
        super.closedCallBack(closedCallBackEvent);
        // An action id is accepted only when it has exactly four dot-separated parts and the
        // second part is the F7 callback marker. The first part is then used as the key of the
        // control to update.
        String[] params = closedCallBackEvent.getActionId().split("\\.");
        if(params.length == 4 && params[1].equals("openConditionTargetF7CallBack")) {
            Map<String, Object> f7CallBackParamsMap = RuleCusControlF7Service.getF7CallBack(closedCallBackEvent);
            RuleCusControlService.updateControlData(getView(),params[0], "paramValue", f7CallBackParamsMap);
        }
    }
    /**
     * Each entry toggles its two controls in opposite ways: enabled shows WTC and hides HR,
     * disabled does the reverse. Only enabled entries get data pushed.
     */
    private void initControl() {
        List<RuleControlCfgInfo> ruleControlCfgInfos = RuleCusCacheService.getSceneUseCfg(getView());
        for (RuleControlCfgInfo cfgInfo : ruleControlCfgInfos) {
            if (cfgInfo.isEnable()) {
                getView().setVisible(Boolean.TRUE, cfgInfo.getWtcControlNumber());
                getView().setVisible(Boolean.FALSE, cfgInfo.getHrControlNumber());
                bindData(cfgInfo);
            } else {
                getView().setVisible(Boolean.FALSE, cfgInfo.getWtcControlNumber());
                getView().setVisible(Boolean.TRUE, cfgInfo.getHrControlNumber());
            }
        }
    }

    /**
     * 绑定数据
     *
     * @param cfgInfo 规则控件配置信息
     */
    private void bindData(RuleControlCfgInfo cfgInfo) {
        // "initing" marks this map as the initial push rather than a later update.
        Map<String, Object> data = Maps.newHashMapWithExpectedSize(16);
        data.put("initing", "true");
        String key = cfgInfo.getWtcControlNumber();
        // The stored condition JSON is read through the instance bound to this view. The same
        // string feeds both "value" and the derived expression.
        RuleConditionService instance = RuleConditionService.getInstance(key).setView(getView());
        String conditionValue = instance.getValue();
        data.put("value",conditionValue);
        // operators
        data.put("comparisonOpt", getComparisonOperatorsMap(key));
        data.put("conditionExpress", getConditionExpress(conditionValue));
        data.put("hideButton", Boolean.FALSE);
        data.put("defaultRows", cfgInfo.getDefaultRows());
        data.put("showDeleteOnlyOneRow", cfgInfo.isOnlyOneShowDelete());
        data.put("showValueType",cfgInfo.isShowValueTypeColumn());
        // The page state computed below decides whether the control is editable.
        String pageStatus = getPageState(key);
        data.put("pageState", pageStatus);
        // 可输入参数值
        long sceneId = cfgInfo.getSceneId();
        DynamicObjectCollection inputParams = RuleCusControlService.querySceneInputParams(sceneId);
        // "param" and "valueParam" are sent only when the scene has input parameters; otherwise
        // both keys are left out of the map.
        if (!CollectionUtils.isEmpty(inputParams)) {
            data.put("param", getInputParam(inputParams));
            data.put("valueParam", getInputValueParam(inputParams));
        }
        List<String> cusAssignLogicType = RuleCusCacheService.getCusAssignLogicType(getView(), key);
        // Custom assign logic types are included only when the cache returns a non-empty list.
        if (WTCCollections.isNotEmpty(cusAssignLogicType)) {
            data.put("cusAssignLogicType", cusAssignLogicType);
        }
        RuleCusControlService.updateControlData(getView(),key, data);
        // Init status is cached only after the data has been sent to the control.
        RuleCusCacheService.cacheInitStatus(getView(), key, true);
    }

    /**
     * 打开实体的F7界面，选中的值在回调中写回控件的参数值
     */
    private void openParamF7(CustomEventArgs args) {
        String eventArgs = args.getEventArgs();
        // The event args must be a JSON object. A missing "index" becomes the string "null"
        // through String.valueOf and still ends up in the callback action id.
        Map<String, Object> map = JSON.parseObject(eventArgs, Map.class);
        ListShowParameter openF7Parameter = RuleCusControlF7Service.getOpenF7Parameter(map);
        String key = args.getKey();
        String index = String.valueOf(map.get("index"));
        String entityNumber = (String) map.get("entityNumber");
        openF7Parameter.setCloseCallBack(new CloseCallBack(this,
                RuleCusControlService.getActionId(key, "openConditionTargetF7CallBack", index, entityNumber)));
        // A KDException from showForm is shown as a notification and logged, not rethrown. The
        // entity number is filled into the localized message.
        try {
            getView().showForm(openF7Parameter);
        } catch (KDException exc) {
            String errMsg = ResManager.loadKDString("打开实体%s列表异常。",
                    "RuleCusControlPlugin_0", "wtc-wtbs-formplugin", entityNumber);
            getView().showErrorNotification(errMsg);
            LOG.warn(errMsg, exc);
        }
    }

    private void openExpressView(CustomEventArgs args) {
        // Opens the read-only modal form "wtbd_ruleexpressview", passing the raw event-args string
        // unchanged as the "conditions" parameter.
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setStatus(OperationStatus.VIEW);
        showParameter.setFormId("wtbd_ruleexpressview");
        showParameter.getOpenStyle().setShowType(ShowType.Modal);
        showParameter.setHasRight(true);
        String eventArgs = args.getEventArgs();
        showParameter.setCustomParam("conditions", eventArgs);
        showParameter.setCustomParam("isIgnoreLicense", Boolean.TRUE);
        getView().showForm(showParameter);
    }

    private void setDateFormat(CustomEventArgs args) {
        JSONObject requestParams = RuleCusControlService.getRequestParams(args.getEventArgs());
        String dateFormat = requestParams.getString("dateFormat");
        // An empty or missing format falls back to yyyy-MM-dd, the same pattern propertyChanged
        // uses when forwarding dates.
        if (StringUtils.isEmpty(dateFormat)) {
            dateFormat = "yyyy-MM-dd";
        }
        updateRuleDateFormat(dateFormat);
        RuleCusControlService.updateControlData(getView(),args.getKey(), ACTION_SHOWDATE, Boolean.TRUE);
    }

    private Map<String, List<Map<String, String>>> getComparisonOperatorsMap(String key) {
        // Operators cached for this control win outright. The defaults below are built only when
        // the cache is empty.
        Map<String, List<Map<String, String>>> operatorsMap = RuleCusCacheService.getCusComparisonOperators(getView(), key);
        if (!CollectionUtils.isEmpty(operatorsMap)) {
            return operatorsMap;
        }
        operatorsMap = RuleOperatorsTypeService.getComparisonOperatorsMap();
        List<Map<String, String>> maps = operatorsMap.get(RuleParamTypeEnum.ADMINORG.getValue());
        if (!CollectionUtils.isEmpty(maps)) {
            // 如果是行政组织，移除操作符是：是或为下属的数据
            for (Map<String, String> map : maps) {
                if (RuleOperatorEnum.IS_OR_IS_SUB.getValue().equals(map.get("value"))) {
                    maps.remove(map);
                    break;
                }
            }
        }
        return operatorsMap;
    }

    /**
     * 获取可选择的参数值
     */
    private List<Map<String, String>> getInputParam(DynamicObjectCollection inputParams) {
        return RuleCusControlService.getInputParam(inputParams);
    }

    /**
     * 获取可输入的参数值
     */
    private Map<String, List<Map<String, String>>> getInputValueParam(DynamicObjectCollection inputParams) {
        return RuleCusControlService.getInputValueParam(inputParams);
    }

    /**
     * 获取条件表达式
     */
    private Map<String, String> getConditionExpress(String conditionValue) {
        // With a null or empty condition the expression is "". Otherwise the JSON is deserialized
        // to AccessDto and its expression string is used.
        Map<String, String> conditionExpress = Maps.newHashMapWithExpectedSize(2);
        if (StringUtils.isNotEmpty(conditionValue)) {
            AccessDto ruleConditionInfo = SerializationUtils.fromJsonString(conditionValue, AccessDto.class);
            conditionExpress.put("value", ruleConditionInfo.getConditionExpressStr());
        } else {
            conditionExpress.put("value", "");
        }
        return conditionExpress;
    }

    private void updateRuleDateFormat(String dateFormat) {
        // 修改日期格式
        Map<String, Object> paramMap = Maps.newHashMapWithExpectedSize(2);
        Map<String, Object> itemMap = Maps.newHashMapWithExpectedSize(2);
        paramMap.put("mask", dateFormat);
        itemMap.put("item", paramMap);
        getView().updateControlMetadata("ruledate", itemMap);
    }

    private boolean isHisPage() {
        // A history page is recognised only by the custom parameter fromPage equal to
        // "fromHisAction".
        Map<String, Object> params = getView().getFormShowParameter().getCustomParams();
        Object fromPage = params.get("fromPage");
        return fromPage != null && "fromHisAction".equals(fromPage);
    }

    /**
     * 获取页面状态
     */
    private String getPageState(String key) {
        // A cached page state for this control wins. On history pages the page cache "pageStatus"
        // is used, defaulting to VIEW.
        String pageState = RuleCusCacheService.getPageState(getView(), key);
        if (HRStringUtils.isNotEmpty(pageState)) {
            return pageState;
        }
        if (isHisPage()) {
            pageState = this.getPageCache().get("pageStatus");
            pageState = HRStringUtils.isNotEmpty(pageState) ? pageState : BillOperationStatus.VIEW.name();
        } else {
            FormShowParameter formShowParameter = getView().getFormShowParameter();
            String billStatusName = BillOperationStatus.VIEW.name();
            // Bill forms take the bill status; other forms take the operation status.
            if (formShowParameter instanceof BillShowParameter) {
                BillShowParameter billShowParameter = (BillShowParameter) this.getView().getFormShowParameter();
                BillOperationStatus billStatus = billShowParameter.getBillStatus();
                billStatusName = billStatus.name();
            } else {
                OperationStatus status = formShowParameter.getStatus();
                billStatusName = status.name();
            }
            // ADDNEW is renamed "new", which is then lowercased and matched against the control's
            // lock list.
            if (BillOperationStatus.ADDNEW.name().equals(billStatusName)) {
                billStatusName = "new";
            }
            CustomControl customControl = this.getControl(key);
            // If the control locks the current status, the state is VIEW. For example, ADDNEW with
            // a lock containing "new" gives VIEW. With no lock, "new" is not in the
            // VIEW/SUBMIT/AUDIT set, so it gives EDIT.
            if (customControl != null && customControl.getLock() != null && customControl.getLock().contains(billStatusName.toLowerCase(Locale.ROOT))) {
                pageState = BillOperationStatus.VIEW.name();
            } else {
                Set<String> billOperationStatuses = Sets.newHashSet(BillOperationStatus.VIEW.name(), BillOperationStatus.SUBMIT.name(), BillOperationStatus.AUDIT.name());
                // A status of VIEW, SUBMIT or AUDIT stays VIEW, and anything else becomes EDIT.
                // For example, an unlocked EDIT form stays EDIT.
                pageState = !billOperationStatuses.contains(billStatusName) ? BillOperationStatus.EDIT.name() : BillOperationStatus.VIEW.name();
            }
        }
        return pageState;
    }

}
