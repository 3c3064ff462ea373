/*
 * Formula grayscale switch bound to the record numbered formula_accountscheme.
 */
package kd.wtc.wtbs.common.grayscale.imp.formula;

/**
 * 公式灰度：核算方案区域
 */
public class FormulaAccountScheme extends FormulaGrayscale {

    public FormulaAccountScheme() {
        super("formula_accountscheme");
    }
}
