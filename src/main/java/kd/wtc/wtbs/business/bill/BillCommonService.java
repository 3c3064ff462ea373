package kd.wtc.wtbs.business.bill;

import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;

/**
 * 单据公共服务
 */
public class BillCommonService {

    private static final BillCommonService INSTANCE = new BillCommonService();

    public static BillCommonService getInstance() {
        return INSTANCE;
    }

    public String getAuthAppIdForFormPlugin(FormShowParameter parameter) {
        throw new UnsupportedOperationException("BillCommonService.getAuthAppIdForFormPlugin");
    }

    public String getAuthAppIdForFormPlugin(IFormView view) {
        throw new UnsupportedOperationException("BillCommonService.getAuthAppIdForFormPlugin");
    }

    public QFilter getExcludeAttFileLevelFilter(IFormView view, Long userId, String attFileProp) {
        throw new UnsupportedOperationException("BillCommonService.getExcludeAttFileLevelFilter");
    }

    public boolean sourceWF(IFormView view) {
        throw new UnsupportedOperationException("BillCommonService.sourceWF");
    }
}
