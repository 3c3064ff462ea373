// Stand-in for the platform class RichTextEditor: a rich text control whose text is recorded.
package kd.bos.form.control;

import kd.bos.mvc.form.FormView;

public class RichTextEditor extends Control {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        ((FormView) view).record("text " + key + " = " + text);
    }
}
