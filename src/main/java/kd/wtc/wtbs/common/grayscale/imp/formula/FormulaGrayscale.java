/*
 * Opens or closes a grayscale area by writing its enable flag to the switch entity, which holds
 * one record per area number. Each subclass fixes its area string through the protected
 * constructor.
 */
package kd.wtc.wtbs.common.grayscale.imp.formula;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.common.grayscale.GrayscalePublish;

/**
 * 公式灰度：每个区域一条开关记录（number = 区域，enable = 是否开启）
 */
public abstract class FormulaGrayscale implements GrayscalePublish {

    private static final String SWITCH_ENTITY = "wtbs_grayscaleswitch";

    private final String area;

    protected FormulaGrayscale(String area) {
        this.area = area;
    }

    @Override
    public void onOpen() {
        saveSwitch(true);
    }

    @Override
    public void onClose() {
        saveSwitch(false);
    }

    /**
     * Works as an upsert: a record with this number is updated; otherwise a new record gets the
     * number before enable is set, so the first open of formula_attfile inserts number
     * formula_attfile with enable true.
     */
    private void saveSwitch(boolean enable) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(SWITCH_ENTITY);
        DynamicObject switchObj = helper.queryOne("id,number,enable", new QFilter[]{new QFilter("number", "=", area)});
        if (switchObj == null) {
            switchObj = helper.generateEmptyDynamicObject();
            switchObj.set("number", area);
        }
        switchObj.set("enable", enable);
        helper.saveOne(switchObj);
    }
}
