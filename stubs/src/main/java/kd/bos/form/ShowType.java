// Stand-in for the platform enum ShowType: where a shown form opens.
package kd.bos.form;

public enum ShowType {
    MainNewTabPage, Modal, InContainer, Floating
}
