package kd.wtc.wtbs.business.bill;

import java.util.Date;
import java.util.List;

import kd.bos.bill.BillShowParameter;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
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

    public static void initAttFileByDate(IFormView view, Long attPerson, String appNumber, String formId,
            String propKey, Date date) {
        throw new UnsupportedOperationException("BillUnifyService.initAttFileByDate");
    }

    public static void initAttFileTopVersion(IFormView view, Long attPerson, String appNumber, String formId,
            String propKey) {
        throw new UnsupportedOperationException("BillUnifyService.initAttFileTopVersion");
    }

    public static void isMutex(IFormView view) {
        throw new UnsupportedOperationException("BillUnifyService.isMutex");
    }

    /**
     * 当前用户的人员id（即考勤人员id），未入职时为null
     */
    public static Long getUserId() {
        DynamicObject person = new HRBaseServiceHelper("hrpi_person").queryOne("id",
                new QFilter[]{new QFilter("user", "=", RequestContext.get().getCurrUserId())});
        return person == null ? null : person.getLong("id");
    }

    /**
     * 同 getUserId()，结果缓存于页面缓存 userId
     */
    public static Long getUserId(IPageCache pageCache) {
        String cached = pageCache.get("userId");
        if (cached != null) {
            return cached.isEmpty() ? null : Long.valueOf(cached);
        }
        Long userId = getUserId();
        pageCache.put("userId", userId == null ? "" : String.valueOf(userId));
        return userId;
    }

    public static void handleBeforeClose(IFormView view) {
        throw new UnsupportedOperationException("BillUnifyService.handleBeforeClose");
    }

    public static void getBillListOpenFromId(IListView listView, BillShowParameter billParam, int applyType) {
        throw new UnsupportedOperationException("BillUnifyService.getBillListOpenFromId");
    }

    public static void handleHyperLinkViewFlowChar(IFormView view, HyperLinkClickArgs args) {
        throw new UnsupportedOperationException("BillUnifyService.handleHyperLinkViewFlowChar");
    }

    public static Tuple<Boolean, OperationResult> opTargetBillForm(BeforeDoOperationEventArgs args, ListView listView,
            DynamicObject[] bills) {
        throw new UnsupportedOperationException("BillUnifyService.opTargetBillForm");
    }

    public static List<Long> getCurrUserAttFileTop1Ver(Long userId, String appNumber, String formId, String propKey) {
        throw new UnsupportedOperationException("BillUnifyService.getCurrUserAttFileTop1Ver");
    }
}
