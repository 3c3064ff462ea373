// Stand-in for the platform class BeforeClosedEvent: raised before a page closes.
package kd.bos.form.events;

public class BeforeClosedEvent extends CancelEvent {

    public BeforeClosedEvent(Object source) {
        super(source);
    }
}
