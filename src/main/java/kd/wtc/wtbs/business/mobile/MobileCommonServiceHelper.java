/*
 * Gives mobile code a shared instance for reading the current user's person id. It only forwards
 * to the bill service lookup and caches nothing.
 */
package kd.wtc.wtbs.business.mobile;

import kd.wtc.wtbs.business.bill.BillUnifyService;

/**
 * 移动端公共服务
 */
public class MobileCommonServiceHelper {

    private static final MobileCommonServiceHelper INSTANCE = new MobileCommonServiceHelper();

    public static MobileCommonServiceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 当前用户的人员id，同 BillUnifyService.getUserId()
     */
    public Long getUserId() {
        return BillUnifyService.getUserId();
    }
}
