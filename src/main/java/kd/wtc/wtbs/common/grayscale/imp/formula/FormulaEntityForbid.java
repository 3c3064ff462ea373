/*
 * Formula grayscale switch bound to the record numbered formula_entityforbid.
 */
package kd.wtc.wtbs.common.grayscale.imp.formula;

/**
 * 公式灰度：实体禁用区域
 */
public class FormulaEntityForbid extends FormulaGrayscale {

    public FormulaEntityForbid() {
        super("formula_entityforbid");
    }
}
