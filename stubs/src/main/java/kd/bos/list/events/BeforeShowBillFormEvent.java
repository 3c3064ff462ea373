// Stand-in for the platform class BeforeShowBillFormEvent: raised before a list opens a bill.
package kd.bos.list.events;

import kd.bos.bill.BillShowParameter;
import kd.bos.form.events.CancelEvent;

public class BeforeShowBillFormEvent extends CancelEvent {

    private final BillShowParameter parameter;

    public BeforeShowBillFormEvent(Object source, BillShowParameter parameter) {
        super(source);
        this.parameter = parameter;
    }

    public BillShowParameter getParameter() {
        return parameter;
    }
}
