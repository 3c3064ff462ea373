/*
 * Formula grayscale switch bound to the record numbered formula_attfile.
 */
package kd.wtc.wtbs.common.grayscale.imp.formula;

/**
 * 公式灰度：考勤档案区域
 */
public class FormulaAttFile extends FormulaGrayscale {

    public FormulaAttFile() {
        super("formula_attfile");
    }
}
