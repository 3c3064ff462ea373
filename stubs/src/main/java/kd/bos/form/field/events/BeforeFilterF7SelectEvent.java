// Stand-in for the platform class BeforeFilterF7SelectEvent: collects the filters of a filter panel's F7.
package kd.bos.form.field.events;

import kd.bos.form.events.FilterEvent;

public class BeforeFilterF7SelectEvent extends FilterEvent {

    private final String fieldName;

    public BeforeFilterF7SelectEvent(Object source, String fieldName) {
        super(source);
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }
}
