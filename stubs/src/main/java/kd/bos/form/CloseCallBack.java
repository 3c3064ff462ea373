// Stand-in for the platform class CloseCallBack: the plugin and action id called when a shown form closes.
package kd.bos.form;

public class CloseCallBack {

    private final Object plugin;

    private final String actionId;

    public CloseCallBack(Object plugin, String actionId) {
        this.plugin = plugin;
        this.actionId = actionId;
    }

    public Object getPlugin() {
        return plugin;
    }

    public String getActionId() {
        return actionId;
    }
}
