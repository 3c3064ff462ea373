// Stand-in for the platform class AbstractMobFormPlugin: the mobile form plugin base.
package kd.bos.form.plugin;

public class AbstractMobFormPlugin extends AbstractFormPlugin {
}
