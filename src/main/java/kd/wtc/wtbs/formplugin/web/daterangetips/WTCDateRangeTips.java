/*
 * Writes a prompt looked up for the current view into the form's rich text editor after data
 * binding, with the evection bill type's name filled into each non-blank template.
 */
package kd.wtc.wtbs.formplugin.web.daterangetips;

import java.util.EventObject;
import java.util.Map;

import kd.bos.form.IFormView;
import kd.bos.form.control.RichTextEditor;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.wtc.wtbs.common.enums.bill.BillTypeEnum;
import kd.wtc.wtbs.formplugin.util.WTCFormUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 根据页面标识自动查找生成提示
 */
public class WTCDateRangeTips extends AbstractFormPlugin {
    @Override
    public void afterBindData(EventObject event) {
        IFormView view = this.getView();
        String bizName = BillTypeEnum.EVECTIONBILL.getBillName();
        String richtexteditorap = "richtexteditorap";
        Map<String, String> promptMap = WTCFormUtils.getPromptMap(view, null, null, null, true, null);
        for (Map.Entry<String, String> entry : promptMap.entrySet()) {
            if (!StringUtils.isBlank(entry.getValue())) {
                // The name is passed four times so up to four %s placeholders all receive it; any
                // surplus arguments are ignored by String.format.
                promptMap.put(entry.getKey(), String.format(entry.getValue(), bizName, bizName, bizName, bizName));
            }
        }
        RichTextEditor richTextEditor = this.getView().getControl(richtexteditorap);
        // The control key also serves as the key of the prompt map.
        richTextEditor.setText(promptMap.get(richtexteditorap));
    }
}
