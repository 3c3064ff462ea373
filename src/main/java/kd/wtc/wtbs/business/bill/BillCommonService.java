/*
 * Supplies bill form plugins with small shared lookups through one stateless shared instance. It
 * gives the app id used for permission checks, builds a query filter that drops attendance files
 * at levels the user is excluded from, and tells whether the form was opened from a workflow page.
 */
package kd.wtc.wtbs.business.bill;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 单据公共服务
 */
public class BillCommonService {

    private static final BillCommonService INSTANCE = new BillCommonService();

    public static BillCommonService getInstance() {
        return INSTANCE;
    }

    /**
     * 权限校验所用的应用id：页面打开时的应用
     */
    public String getAuthAppIdForFormPlugin(FormShowParameter parameter) {
        return parameter.getAppId();
    }

    /**
     * Delegates to the parameter overload, so both overloads give the same app id for a view.
     */
    public String getAuthAppIdForFormPlugin(IFormView view) {
        return getAuthAppIdForFormPlugin(view.getFormShowParameter());
    }

    /**
     * 排除该用户不可见层级（wtbs_excludelevel: person, level）的考勤档案（wtp_attfilebase: boid, level）
     */
    public QFilter getExcludeAttFileLevelFilter(IFormView view, Long userId, String attFileProp) {
        // Runs two queries. The first reads the user's excluded levels, and the second reads the
        // distinct boid values of files at those levels. For example, excluded level 3 with files
        // boid 7 and 9 at that level gives attFileProp not in [7, 9].
        List<Object> levels = Arrays.stream(new HRBaseServiceHelper("wtbs_excludelevel")
                .query("level", new QFilter[]{new QFilter("person", "=", userId)}))
                .map(row -> row.get("level")).collect(Collectors.toList());
        List<Object> boids = Arrays.stream(new HRBaseServiceHelper("wtp_attfilebase")
                .query("boid", new QFilter[]{new QFilter("level", "in", levels)}))
                .map(row -> row.get("boid")).distinct().collect(Collectors.toList());
        return new QFilter(attFileProp, "not in", boids);
    }

    /**
     * 是否从工作流页面打开
     */
    public boolean sourceWF(IFormView view) {
        String parentFormId = view.getFormShowParameter().getParentFormId();
        // A null parent form id counts as not opened from workflow.
        return parentFormId != null && parentFormId.startsWith("wf_");
    }
}
