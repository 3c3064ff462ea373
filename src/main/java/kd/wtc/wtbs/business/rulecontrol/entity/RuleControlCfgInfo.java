/*
 * Holds one scene control configuration row as a plain bean. RuleCusCacheService fills it from
 * wtbs_rulecontrolcfg and serialises lists of it to JSON in the page cache, so the getter and
 * setter names set the JSON keys, and renaming them stops cached JSON from being read back into
 * these fields.
 */
package kd.wtc.wtbs.business.rulecontrol.entity;

/**
 * 规则控件配置信息
 */
public class RuleControlCfgInfo {

    /**
     * Like the other flags, false unless set; the cache service sets it true only when the row
     * text parses as true.
     */
    private boolean enable;

    private String wtcControlNumber;

    private String hrControlNumber;

    /**
     * Filled from the row's long defaultrows value, narrowed to int.
     */
    private int defaultRows;

    private boolean onlyOneShowDelete;

    private boolean showValueTypeColumn;

    /**
     * Zero until set.
     */
    private long sceneId;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getWtcControlNumber() {
        return wtcControlNumber;
    }

    public void setWtcControlNumber(String wtcControlNumber) {
        this.wtcControlNumber = wtcControlNumber;
    }

    public String getHrControlNumber() {
        return hrControlNumber;
    }

    public void setHrControlNumber(String hrControlNumber) {
        this.hrControlNumber = hrControlNumber;
    }

    public int getDefaultRows() {
        return defaultRows;
    }

    public void setDefaultRows(int defaultRows) {
        this.defaultRows = defaultRows;
    }

    public boolean isOnlyOneShowDelete() {
        return onlyOneShowDelete;
    }

    public void setOnlyOneShowDelete(boolean onlyOneShowDelete) {
        this.onlyOneShowDelete = onlyOneShowDelete;
    }

    public boolean isShowValueTypeColumn() {
        return showValueTypeColumn;
    }

    public void setShowValueTypeColumn(boolean showValueTypeColumn) {
        this.showValueTypeColumn = showValueTypeColumn;
    }

    public long getSceneId() {
        return sceneId;
    }

    public void setSceneId(long sceneId) {
        this.sceneId = sceneId;
    }
}
