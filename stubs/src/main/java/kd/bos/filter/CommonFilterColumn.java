// Stand-in for the platform class CommonFilterColumn: a column of a list's filter panel.
package kd.bos.filter;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.form.field.ComboItem;

public class CommonFilterColumn {

    private final String fieldName;

    private List<ComboItem> comboItems;

    private LocaleString caption;

    private Object[] defaultValues;

    private String defaultValue;

    public CommonFilterColumn(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setComboItems(List<ComboItem> comboItems) {
        this.comboItems = comboItems;
    }

    public void setCaption(LocaleString caption) {
        this.caption = caption;
    }

    public void setDefaultValues(Object[] defaultValues) {
        this.defaultValues = defaultValues;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return fieldName + (caption == null ? "" : " caption=" + caption) + (comboItems == null ? "" : " items=" + comboItems)
                + (defaultValues == null ? "" : " defaults=" + Arrays.toString(defaultValues))
                + (defaultValue == null ? "" : " default=" + defaultValue);
    }
}
