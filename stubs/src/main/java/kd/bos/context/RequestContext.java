// Stand-in for the platform class RequestContext: the current user and org of the run.
package kd.bos.context;

public class RequestContext {

    private static RequestContext current = new RequestContext();

    private long currUserId;

    private long orgId;

    public static RequestContext get() {
        return current;
    }

    public static void set(long currUserId, long orgId) {
        current = new RequestContext();
        current.currUserId = currUserId;
        current.orgId = orgId;
    }

    public long getCurrUserId() {
        return currUserId;
    }

    public long getOrgId() {
        return orgId;
    }
}
