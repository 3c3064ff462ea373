// Stand-in for the platform class FilterContainerInitArgs: the columns of a list's filter panel.
package kd.bos.form.events;

import java.util.List;

import kd.bos.filter.CommonFilterColumn;

public class FilterContainerInitArgs {

    private final List<CommonFilterColumn> commonFilterColumns;

    public FilterContainerInitArgs(List<CommonFilterColumn> commonFilterColumns) {
        this.commonFilterColumns = commonFilterColumns;
    }

    public CommonFilterColumn getFilterColumn(String fieldName) {
        return commonFilterColumns.stream().filter(c -> c.getFieldName().equals(fieldName)).findFirst().orElse(null);
    }

    public void addFilterColumn(CommonFilterColumn column) {
        commonFilterColumns.add(column);
    }

    public List<CommonFilterColumn> getCommonFilterColumns() {
        return commonFilterColumns;
    }
}
