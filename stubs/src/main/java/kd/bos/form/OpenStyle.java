// Stand-in for the platform class OpenStyle: show type and target container of a shown form.
package kd.bos.form;

public class OpenStyle {

    private ShowType showType;

    private String targetKey;

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public String getTargetKey() {
        return targetKey;
    }

    public void setTargetKey(String targetKey) {
        this.targetKey = targetKey;
    }

    @Override
    public String toString() {
        return showType + (targetKey == null ? "" : "@" + targetKey);
    }
}
