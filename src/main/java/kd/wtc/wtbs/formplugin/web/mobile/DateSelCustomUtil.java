/*
 * Copies the mobile date picker's chosen start and end dates, time strings and time types into a
 * string map for the caller and into caller-named fields of an entry object, then validates what
 * was collected. setEntityReturnData reads the model's startdate and enddate values and the
 * page-cache keys firsttime, secondtime, starttimetype and endtimetype. It must run before
 * showTipCheck, because showTipCheck only inspects the map keys and entity fields it filled. Both
 * methods report a rejected selection through a tip notification on the given view.
 */
package kd.wtc.wtbs.formplugin.web.mobile;

import java.util.Date;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.wtc.wtbs.common.components.DateSelCustomConstants;
import kd.wtc.wtbs.common.util.WTCDateUtils;

/**
 * 移动端自定义日期类型选择控件工具类
 */
public class DateSelCustomUtil implements DateSelCustomConstants {


    /**
     * Set entity return data boolean.
     *
     * @param model       the model
     * @param view        the view
     * @param returnData  the return data
     * @param entryEntity the entry entity
     * @param startDate   the start date
     * @param endDate     the end date
     * @param startStr    the start str
     * @param endStr      the end str
     * @param startType   the start type
     * @param endType     the end type
     * @return the boolean
     */
    public static boolean setEntityReturnData(IDataModel model, IFormView view, Map<String, String> returnData,
                                              DynamicObject entryEntity, String startDate, String endDate,
                                              String startStr, String endStr, String startType, String endType) {

        // Dates are first stored date-only; the model value must be non-null and its text must
        // match yyyy-MM-dd for the parse.
        returnData.put("startdate", model.getValue("startdate").toString());
        entryEntity.set(startDate, WTCDateUtils.str2Date(model.getValue("startdate").toString(), "yyyy-MM-dd"));
        returnData.put("enddate", model.getValue("enddate").toString());
        entryEntity.set(endDate, WTCDateUtils.str2Date(model.getValue("enddate").toString(), "yyyy-MM-dd"));
        // A missing firsttime or secondtime only skips its string field, but a missing type leaves
        // startmethod or endmethod absent, which showTipCheck then reports as an incomplete
        // selection.
        String firstTime = view.getPageCache().get("firsttime");
        String secondTime = view.getPageCache().get("secondtime");
        if (firstTime != null) {
            returnData.put("startdatestr", firstTime);
            // 存实体上
            entryEntity.set(startStr, firstTime);
        }
        if (secondTime != null) {
            returnData.put("enddatestr", secondTime);
            // 存实体上
            entryEntity.set(endStr, secondTime);
        }

        if (view.getPageCache().get("starttimetype") != null) {
            returnData.put("startmethod", view.getPageCache().get("starttimetype"));
            // 存实体上
            entryEntity.set(startType, view.getPageCache().get("starttimetype"));
            // Type "3" is the only type that demands a typed time: it requires firsttime and then
            // overwrites the date-only values written above with date plus time, e.g. startdate
            // text D with firsttime "09:30" becomes "D 09:30", parsed as yyyy-MM-dd HH:mm.
            if ("3".equals(view.getPageCache().get("starttimetype"))) {
                if (StringUtils.isEmpty(firstTime)) {
                    view.showTipNotification(ResManager.loadKDString("请填写自选时间。", "DateSelCustomPlugin_6", "wtc-wtbs-formplugin", new Object[0]));
                    // On this false return the map and entity already hold the dates, strings and
                    // types set above.
                    return false;
                }
                returnData.put("startdate", model.getValue("startdate").toString() + " " + firstTime);
                entryEntity.set(startDate, WTCDateUtils.str2Date(model.getValue("startdate").toString() + " " + firstTime, "yyyy-MM-dd HH:mm"));
            }
        }

        if (view.getPageCache().get("endtimetype") != null) {
            returnData.put("endmethod", view.getPageCache().get("endtimetype"));
            // 存实体上
            entryEntity.set(endType, view.getPageCache().get("endtimetype"));
            // Same rule for the end side, using secondtime and overwriting enddate.
            if ("3".equals(view.getPageCache().get("endtimetype"))) {
                if (StringUtils.isEmpty(secondTime)) {
                    view.showTipNotification(ResManager.loadKDString("请填写自选时间。", "DateSelCustomPlugin_6", "wtc-wtbs-formplugin", new Object[0]));
                    return false;
                }
                returnData.put("enddate", model.getValue("enddate").toString() + " " + secondTime);
                entryEntity.set(endDate, WTCDateUtils.str2Date(model.getValue("enddate").toString() + " " + secondTime, "yyyy-MM-dd HH:mm"));
            }
        }
        return true;
    }

    /**
     * Show tip check boolean.
     *
     * @param formView       the form view
     * @param returnData     the return data
     * @param entryEntity    the entry entity
     * @param startDateSign  the start date sign
     * @param endDateSign    the end date sign
     * @return the boolean
     */
    public static boolean showTipCheck(IFormView formView, Map<String, String> returnData, DynamicObject entryEntity,
                                       String startDateSign, String endDateSign) {
        // showTipCheck returns true when it has shown a tip and false when every check passes;
        // checks run in order and the first failure returns, so at most one tip appears.
        if (HRStringUtils.isEmpty(returnData.get("startdate")) || HRStringUtils.isEmpty(returnData.get("enddate"))) {
            formView.showTipNotification(ResManager.loadKDString("请选择完整的日期及时间。", "DateSelCustomPlugin_1", "wtc-wtbs-formplugin", new Object[0]));
            return true;
        }
        if (HRStringUtils.isEmpty(returnData.get("startmethod")) || HRStringUtils.isEmpty(returnData.get("endmethod"))) {
            formView.showTipNotification(ResManager.loadKDString("请选择完整的日期及时间。", "DateSelCustomPlugin_1", "wtc-wtbs-formplugin", new Object[0]));
            return true;
        }
        // 自选时间 开始时间不能大于结束时间
        if ("3".equals(returnData.get("startmethod"))) {
            // Dates are read back from the entity fields setEntityReturnData wrote, so for type
            // "3" they include the typed time; equal instants pass and only a start strictly after
            // the end is rejected, and this check runs only when the start type is "3", whatever
            // the end type.
            Date startDate = entryEntity.getDate(startDateSign);
            Date endDate = entryEntity.getDate(endDateSign);
            if (startDate.getTime() > endDate.getTime()) {
                formView.showTipNotification(ResManager.loadKDString("结束时间不能早于开始时间，请重新选择。", "DateSelCustomPlugin_5", "wtc-wtbs-formplugin", new Object[0]));
                return true;
            }
        }


        return false;
    }
}
