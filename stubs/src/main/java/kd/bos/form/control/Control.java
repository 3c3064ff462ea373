// Stand-in for the platform class Control: a keyed control on a page.
package kd.bos.form.control;

import kd.bos.form.IFormView;

public class Control {

    protected String key;

    protected IFormView view;

    public void init(String key, IFormView view) {
        this.key = key;
        this.view = view;
    }

    public String getKey() {
        return key;
    }

    public IFormView getView() {
        return view;
    }
}
