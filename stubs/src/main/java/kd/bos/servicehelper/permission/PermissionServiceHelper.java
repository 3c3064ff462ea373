// Stand-in for the platform class PermissionServiceHelper: answers rights from the store's perm_userright records.
package kd.bos.servicehelper.permission;

import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class PermissionServiceHelper {

    public static boolean checkFunctionPermission(long userId, String appId, String entityNum, String permItem) {
        QFilter filter = new QFilter("user", "=", userId).and("app", "=", appId)
                .and("entity", "=", entityNum).and("permitem", "=", permItem);
        return new HRBaseServiceHelper("perm_userright").isExists(new QFilter[]{filter});
    }
}
