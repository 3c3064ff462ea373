// Stand-in for the platform interface BeforeF7SelectListener: called before a field's F7 opens.
package kd.bos.form.field.events;

public interface BeforeF7SelectListener {

    void beforeF7Select(BeforeF7SelectEvent event);
}
