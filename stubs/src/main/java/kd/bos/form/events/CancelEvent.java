// Stand-in for the platform's cancellable event base.
package kd.bos.form.events;

import java.util.EventObject;

public class CancelEvent extends EventObject {

    private boolean cancel;

    public CancelEvent(Object source) {
        super(source);
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
