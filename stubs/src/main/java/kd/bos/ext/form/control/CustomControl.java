// Stand-in for the platform class CustomControl: a client-side control whose data is recorded.
package kd.bos.ext.form.control;

import com.alibaba.fastjson.JSON;

import kd.bos.form.control.Control;
import kd.bos.mvc.form.FormView;

public class CustomControl extends Control {

    private String lock;

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public void setData(Object data) {
        ((FormView) view).record("data " + key + " = " + JSON.toJSONString(data));
    }
}
