/*
 * Reacts to deletes in a list of grayscale publish records. Before the delete runs, it reads the
 * number of each selected record. When one of them is "formula", it calls onClose on the three
 * formula GrayscalePublish beans. Other operations, an empty selection, or a selection without
 * that number leave everything untouched.
 */
package kd.wtc.wtbs.formplugin.grayscale;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.wtc.wtbs.common.grayscale.GrayscalePublish;
import kd.wtc.wtbs.common.grayscale.imp.formula.FormulaAccountScheme;
import kd.wtc.wtbs.common.grayscale.imp.formula.FormulaAttFile;
import kd.wtc.wtbs.common.grayscale.imp.formula.FormulaEntityForbid;
import kd.wtc.wtbs.common.helper.WTCAppContextHelper;
import kd.wtc.wtbs.common.util.WTCStringUtils;

/**
 * @desc 灰度发布列表插件，实现功能：删除编号为formula的灰度记录时，回收灰度计算公式
 */
public class ArayScaleList extends HRDataBaseList {
    /**
     * Runs before each list operation. The base class handling comes first, and only the "delete"
     * key is acted on after that.
     */
    @Override
    /**
     * 删除操作的时候，回收灰度公式
     */
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);
        // The event source is cast to FormOperate to read the operation key, so this relies on
        // operations being raised from a FormOperate.
        final FormOperate operate = (FormOperate) args.getSource();
        String operateKey = operate.getOperateKey();
        if (HRStringUtils.equals(operateKey, "delete")) {
            //回收灰度发布的公式计算
            final ListShowParameter listShowParameter = (ListShowParameter) this.getView().getFormShowParameter();
            final ListSelectedRowCollection selectedRows = getSelectedRows();
            if (!CollectionUtils.isEmpty(selectedRows) && selectedRows.size() != 0) {
                // The selected rows carry only primary keys. The bill form id shown in this list
                // names the entity to query for their numbers, and only the number field is
                // loaded.
                final String billFormId = listShowParameter.getBillFormId();
                final HRBaseServiceHelper helper = new HRBaseServiceHelper(billFormId);
                final QFilter idFilter = new QFilter("id", "in", selectedRows.getPrimaryKeyValues());
                final DynamicObject[] dynamicObjects = helper.queryOriginalArray("number", new QFilter[]{idFilter});
                if (dynamicObjects != null && dynamicObjects.length != 0) {
                    for (DynamicObject dynamicObject : dynamicObjects) {
                        String number = dynamicObject.getString("number");
                        // Records are checked in query order, for example rows numbered "a",
                        // "formula", "b" match on the second row and the third is never read.
                        if (WTCStringUtils.equals("formula", number)) {
                            //灰度计算
                            List<GrayscalePublish> formulaList = Lists.newArrayListWithExpectedSize(16);
                            // The three beans are fetched from the application context on each
                            // delete and called in list order: entity forbid, account scheme, then
                            // att file.
                            final GrayscalePublish entityForbidFormula = WTCAppContextHelper.getBean(FormulaEntityForbid.class);
                            final GrayscalePublish accountSchemeFormula = WTCAppContextHelper.getBean(FormulaAccountScheme.class);
                            formulaList.add(entityForbidFormula);
                            formulaList.add(accountSchemeFormula);
                            final GrayscalePublish attFileFormula = WTCAppContextHelper.getBean(FormulaAttFile.class);
                            formulaList.add(attFileFormula);
                            formulaList.forEach(GrayscalePublish::onClose);
                            // Returning here means onClose runs once per bean even if several
                            // selected records are numbered "formula". The delete itself is not
                            // cancelled.
                            return;
                        }

                    }
                }

            }

        }
    }
}
