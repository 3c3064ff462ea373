// Stand-in for the platform class OrgUnitServiceHelper: the org ids of the store's bos_org records.
package kd.bos.servicehelper.org;

import java.util.List;
import java.util.stream.Collectors;

import runner.Store;

public class OrgUnitServiceHelper {

    /** The view number is not modelled: every org of the store belongs to it. */
    public static List<Long> getAllOrg(String viewNumber) {
        return Store.of("bos_org").stream().map(org -> org.getLong("id")).collect(Collectors.toList());
    }
}
