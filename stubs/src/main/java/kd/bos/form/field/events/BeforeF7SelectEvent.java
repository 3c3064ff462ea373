// Stand-in for the platform class BeforeF7SelectEvent: collects the filters of a field's F7.
package kd.bos.form.field.events;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.form.events.FilterEvent;

public class BeforeF7SelectEvent extends FilterEvent {

    private final IDataEntityProperty property;

    public BeforeF7SelectEvent(Object source, IDataEntityProperty property) {
        super(source);
        this.property = property;
    }

    public IDataEntityProperty getProperty() {
        return property;
    }
}
