// Stand-in for the platform class HyperLinkClickArgs: a click on a list row's link field.
package kd.bos.form.events;

public class HyperLinkClickArgs extends CancelEvent {

    private final String fieldName;

    public HyperLinkClickArgs(Object source, String fieldName) {
        super(source);
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }
}
