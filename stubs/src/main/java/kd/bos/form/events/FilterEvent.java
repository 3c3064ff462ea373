// Stand-in for the platform's filter-collecting event base.
package kd.bos.form.events;

import java.util.ArrayList;
import java.util.List;

import kd.bos.orm.query.QFilter;

public class FilterEvent extends CancelEvent {

    private final List<QFilter> customQFilters = new ArrayList<>();

    public FilterEvent(Object source) {
        super(source);
    }

    public void addCustomQFilter(QFilter filter) {
        customQFilters.add(filter);
    }

    public List<QFilter> getCustomQFilters() {
        return customQFilters;
    }
}
