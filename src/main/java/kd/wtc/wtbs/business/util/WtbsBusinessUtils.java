/*
 * Looks up a form's display name by reading the form metadata record whose number equals the given
 * form id, and returns its name field, or null when no record matches.
 */
package kd.wtc.wtbs.business.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 业务公共工具
 */
public class WtbsBusinessUtils {

    /**
     * 表单主实体的显示名称（表单元数据 bos_formmeta 的 name），找不到时返回null
     */
    public static String getMainEntityDisplayName(String formId) {
        DynamicObject formMeta = new HRBaseServiceHelper("bos_formmeta")
                .queryOne("number,name", new QFilter[]{new QFilter("number", "=", formId)});
        return formMeta == null ? null : formMeta.getString("name");
    }
}
