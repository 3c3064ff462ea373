// Stand-in for the platform class SetFilterEvent: collects the filters of a list's rows.
package kd.bos.form.events;

public class SetFilterEvent extends FilterEvent {

    public SetFilterEvent(Object source) {
        super(source);
    }
}
