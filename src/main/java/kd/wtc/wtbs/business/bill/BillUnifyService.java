/*
 * Bundles static helpers for bill forms and lists: they fill an attendance-file field with a
 * chosen version, keep a per-bill edit lock, resolve the current user's person id, pass the open
 * source to bills opened from a list, and show workflow charts. The edit lock lives in
 * wtbs_billlock. isMutex writes a row keyed by entity and bill id that holds the page id, and
 * handleBeforeClose deletes every row for the closing page, so the two pair on the same page's
 * open and close. Both attendance-file setters share setAttFile.
 */
package kd.wtc.wtbs.business.bill;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.DateUtils;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.ShowType;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.list.IListView;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.common.util.Tuple;

/**
 * 单据统一服务
 */
public class BillUnifyService {

    private BillUnifyService() {
    }

    /**
     * 考勤档案（wtp_attfilebase）：每个版本一条记录，startdate/enddate 为版本的生效区间
     */
    private static final String ATT_FILE = "wtp_attfilebase";

    /**
     * 单据编辑锁（wtbs_billlock）：entity, billid, pageid
     */
    private static final String BILL_LOCK = "wtbs_billlock";

    /**
     * 列表上点击后查看流程图的字段
     */
    private static final String FLOW_FIELD = "viewflowchart";

    /**
     * 设置为该人员在指定日期生效的考勤档案版本
     */
    public static void initAttFileByDate(IFormView view, Long attPerson, String appNumber, String formId,
            String propKey, Date date) {
        // The start date is compared with the full date, but the end date with the date truncated
        // to midnight. So a date at 15:00 still matches a version whose end date is midnight of
        // that same day.
        QFilter filter = new QFilter("attperson.id", "=", attPerson).and("startdate", "<=", date).and("enddate", ">=", DateUtils.truncate(date, Calendar.DATE));
        setAttFile(view, propKey, filter);
    }

    /**
     * 设置为该人员最新的考勤档案版本
     */
    public static void initAttFileTopVersion(IFormView view, Long attPerson, String appNumber, String formId,
            String propKey) {
        setAttFile(view, propKey, new QFilter("attperson.id", "=", attPerson));
    }

    private static void setAttFile(IFormView view, String propKey, QFilter filter) {
        // Sorting by startdate descending makes files[0] the latest-starting match. With no match,
        // the field keeps its current value.
        DynamicObject[] files = new HRBaseServiceHelper(ATT_FILE).query("", new QFilter[]{filter}, "startdate desc");
        if (files.length > 0) {
            view.getModel().setValue(propKey, files[0]);
        }
    }

    /**
     * 已有单据被其他打开的页面编辑时提示并以查看方式打开，否则由本页面持有编辑锁；以查看方式打开时不检查也不加锁
     */
    public static void isMutex(IFormView view) {
        if (!(view.getFormShowParameter() instanceof BillShowParameter)) {
            return;
        }
        BillShowParameter parameter = (BillShowParameter) view.getFormShowParameter();
        Object billId = parameter.getPkId();
        // New bills (no pk) and pages opened for viewing take no lock.
        if (billId == null || parameter.getBillStatus() == BillOperationStatus.VIEW) {
            return;
        }
        HRBaseServiceHelper lockHelper = new HRBaseServiceHelper(BILL_LOCK);
        QFilter[] billFilter = {new QFilter("entity", "=", view.getEntityId()), new QFilter("billid", "=", billId)};
        DynamicObject lock = lockHelper.queryOne("", billFilter);
        // An existing lock blocks editing only when it belongs to another page id and that page
        // can still be found as a view. A lock held by this page, or one left by a page that can
        // no longer be found, is taken over below.
        if (lock != null && !view.getPageId().equals(lock.getString("pageid"))
                && view.getViewNoPlugin(lock.getString("pageid")) != null) {
            view.showTipNotification(ResManager.loadKDString("单据正在被其他页面编辑，已以查看方式打开。", "BillUnifyService_0", "wtc-wtbs-business"));
            view.setStatus(OperationStatus.VIEW);
            return;
        }
        // Deletes any earlier lock rows for this bill before saving this page's row.
        lockHelper.deleteByFilter(billFilter);
        lock = lockHelper.generateEmptyDynamicObject();
        lock.set("entity", view.getEntityId());
        lock.set("billid", billId);
        lock.set("pageid", view.getPageId());
        lockHelper.saveOne(lock);
    }

    /**
     * 当前用户的人员id（即考勤人员id），未入职时为null
     */
    public static Long getUserId() {
        DynamicObject person = new HRBaseServiceHelper("hrpi_person").queryOne("id",
                new QFilter[]{new QFilter("user", "=", RequestContext.get().getCurrUserId())});
        // Looks up the hrpi_person row linked to the logged-in user id.
        return person == null ? null : person.getLong("id");
    }

    /**
     * 同 getUserId()，结果缓存于页面缓存 userId
     */
    public static Long getUserId(IPageCache pageCache) {
        String cached = pageCache.get("userId");
        if (cached != null) {
            // An empty string records a null result, so a user with no person row is not looked up
            // again on this page.
            return cached.isEmpty() ? null : Long.valueOf(cached);
        }
        Long userId = getUserId();
        pageCache.put("userId", userId == null ? "" : String.valueOf(userId));
        return userId;
    }

    public static void handleBeforeClose(IFormView view) {
        // Removes every lock held by this page, whatever bill it covers. Without this, the row
        // stays until isMutex on another page finds this page gone and takes the lock over.
        new HRBaseServiceHelper(BILL_LOCK).deleteByFilter(new QFilter[]{new QFilter("pageid", "=", view.getPageId())});
    }

    /**
     * 单据的打开来源：列表的 billopenfrom，列表没有时为传入的方式
     */
    public static void getBillListOpenFromId(IListView listView, BillShowParameter billParam, int applyType) {
        Object openFrom = listView.getFormShowParameter().getCustomParam("billopenfrom");
        // applyType is stored as its string form; a value found on the list is passed on
        // unchanged.
        billParam.setCustomParam("billopenfrom", openFrom == null ? String.valueOf(applyType) : openFrom);
    }

    /**
     * 点击流程图字段时显示该行单据的流程图，不打开单据
     */
    public static void handleHyperLinkViewFlowChar(IFormView view, HyperLinkClickArgs args) {
        if (FLOW_FIELD.equals(args.getFieldName())) {
            // The view must be a list view here, since the pk of the focused row is read from it.
            // Cancelling the click stops the default hyperlink handling.
            showFlowChart(view, ((IListView) view).getFocusRowPkId());
            args.setCancel(true);
        }
    }

    /**
     * Opens wf_flowchart modally, passing the bill id as custom parameter billId.
     */
    private static void showFlowChart(IFormView view, Object billId) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId("wf_flowchart");
        parameter.setCustomParam("billId", billId);
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        view.showForm(parameter);
    }

    /**
     * 单据的流程在目标单据（targetentity, targetbillid）上时，显示目标单据的流程图
     */
    public static Tuple<Boolean, OperationResult> opTargetBillForm(BeforeDoOperationEventArgs args, ListView listView,
            DynamicObject[] bills) {
        // Only a single selected bill that carries a target bill id is handled; otherwise the
        // method returns false with no result.
        if (bills.length != 1 || bills[0].get("targetbillid") == null) {
            return new Tuple<>(Boolean.FALSE, null);
        }
        Object targetBillId = bills[0].get("targetbillid");
        OperationResult result = new OperationResult();
        // Existence is checked in the entity named by targetentity. Once this path is taken, the
        // tuple's first value is true whether or not the target exists, and the result carries
        // either success or a message.
        result.setSuccess(new HRBaseServiceHelper(bills[0].getString("targetentity"))
                .isExists(new QFilter[]{new QFilter("id", "=", targetBillId)}));
        if (result.isSuccess()) {
            showFlowChart(listView, targetBillId);
        } else {
            result.setMessage(ResManager.loadKDString("目标单据不存在。", "BillUnifyService_1", "wtc-wtbs-business"));
        }
        return new Tuple<>(Boolean.TRUE, result);
    }

    /**
     * 人员的当前考勤档案版本id，按生效日期从早到晚
     */
    public static List<Long> getCurrUserAttFileTop1Ver(Long userId, String appNumber, String formId, String propKey) {
        // Every row flagged as current version for the person is returned, not just one, ordered
        // by start date ascending.
        QFilter filter = new QFilter("attperson.id", "=", userId).and("iscurrentversion", "=", Boolean.TRUE);
        return Arrays.stream(new HRBaseServiceHelper(ATT_FILE).query("id", new QFilter[]{filter}, "startdate"))
                .map(file -> file.getLong("id")).collect(Collectors.toList());
    }
}
