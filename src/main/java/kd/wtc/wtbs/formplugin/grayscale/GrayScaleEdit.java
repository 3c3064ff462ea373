/*
 * Edit page for a grayscale record. Picking an option in combofun copies it into number and name.
 * While the current entity's number is "formula", every operation opens or closes the three
 * formula GrayscalePublish beans, depending on the blackswitch flag.
 */
package kd.wtc.wtbs.formplugin.grayscale;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.property.ComboProp;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.wtc.wtbs.common.grayscale.GrayscalePublish;
import kd.wtc.wtbs.common.grayscale.imp.formula.FormulaAccountScheme;
import kd.wtc.wtbs.common.grayscale.imp.formula.FormulaAttFile;
import kd.wtc.wtbs.common.grayscale.imp.formula.FormulaEntityForbid;
import kd.wtc.wtbs.common.helper.WTCAppContextHelper;
import kd.wtc.wtbs.common.util.WTCStringUtils;

/**
 * @desc 灰度公式编辑页插件，灰度切换
 */
public class GrayScaleEdit extends HRDataBaseEdit {
    /**
     * Boolean field that decides whether the formula beans are opened or closed.
     */
    private static final String BLACKSWITCH = "blackswitch";

    /**
     * Keeps number and name in step with the chosen combofun option. If the chosen value is
     * "formula", number becomes "formula", which is what later makes beforeDoOperation act.
     */
    @Override
    public void propertyChanged(PropertyChangedArgs args) {
        String fieldKey = args.getProperty().getName();
        if (WTCStringUtils.equals(fieldKey, "combofun")) {
            String combofunName = (String) getModel().getValue(fieldKey);
            final ComboProp comboProp = (ComboProp) getModel().getProperty(fieldKey);
            //number取下拉选项的值
            getModel().setValue("number", combofunName);
            getModel().setValue("name", comboProp.getItemByName(combofunName));
        }
    }

    /**
     * Runs for every operation on this page, since no operation key is checked. It reads values
     * from the page model, so unsaved edits to blackswitch already count.
     */
    @Override
    /**
     * 根据开关开启或回收灰度公式
     */
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        final DynamicObject dynamicObject = this.getModel().getDataEntity();
        String number = dynamicObject.getString("number");
        if (WTCStringUtils.equals("formula", number)) {
            boolean isBlackSwitch = dynamicObject.getBoolean(BLACKSWITCH);
            //灰度计算
            List<GrayscalePublish> formulaList = Lists.newArrayListWithExpectedSize(16);
            final GrayscalePublish entityForbidFormula = WTCAppContextHelper.getBean(FormulaEntityForbid.class);
            final GrayscalePublish accountSchemeFormula = WTCAppContextHelper.getBean(FormulaAccountScheme.class);
            formulaList.add(entityForbidFormula);
            formulaList.add(accountSchemeFormula);
            final GrayscalePublish attFileFormula = WTCAppContextHelper.getBean(FormulaAttFile.class);
            formulaList.add(attFileFormula);
            // When true, onOpen is called on each bean; when false, onClose is called. Either way
            // the beans are called in the order they were added: entity forbid, account scheme,
            // att file.
            if (isBlackSwitch) {
                //开启灰度
                formulaList.forEach(GrayscalePublish::onOpen);
            } else {
                //回收灰度
                formulaList.forEach(GrayscalePublish::onClose);
            }

        }
    }
}
