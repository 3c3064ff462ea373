/*
 * Serves prompt templates loaded once from prompts.properties next to this class, keyed as form
 * id, a dot and the control key. getPromptMap picks one form's entries, or one control's entry. It
 * can also localize and fill each template.
 */
package kd.wtc.wtbs.formplugin.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;

/**
 * 表单公共工具
 */
public class WTCFormUtils {

    /** 提示模板，键为 表单标识.控件标识 */
    private static final Properties PROMPTS = new Properties();

    static {
        // A read failure while the class loads stops it from initializing, so every later use of
        // WTCFormUtils fails.
        try (Reader reader = new InputStreamReader(WTCFormUtils.class.getResourceAsStream("prompts.properties"),
                StandardCharsets.UTF_8)) {
            PROMPTS.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 表单的提示模板，键为控件标识；表单无提示时返回空Map
     *
     * @param view       页面
     * @param formId     表单标识，为空时取页面的表单
     * @param controlKey 控件标识，为空时取全部控件
     * @param project    多语言资源所属工程，为空时取 wtc-wtbs-formplugin
     * @param localize   是否取多语言文本
     * @param args       模板参数，为空时返回模板本身
     */
    public static Map<String, String> getPromptMap(IFormView view, String formId, String controlKey, String project,
                                                   boolean localize, Object[] args) {
        // The trailing dot keeps form wtbs_x from matching keys of wtbs_xy; with prefix "wtbs_x.",
        // the key wtbs_x.tip yields control key tip.
        String prefix = (formId == null ? view.getFormShowParameter().getFormId() : formId) + ".";
        Map<String, String> promptMap = new HashMap<>();
        for (String name : PROMPTS.stringPropertyNames()) {
            if (!name.startsWith(prefix)) {
                continue;
            }
            String key = name.substring(prefix.length());
            if (controlKey != null && !controlKey.equals(key)) {
                continue;
            }
            String prompt = PROMPTS.getProperty(name);
            if (localize) {
                // The full property name serves as the resource key.
                prompt = ResManager.loadKDString(prompt, name, project == null ? "wtc-wtbs-formplugin" : project);
            }
            // Any non-null args run String.format, so a literal % in a template must be written
            // %%.
            promptMap.put(key, args == null ? prompt : String.format(prompt, args));
        }
        return promptMap;
    }
}
