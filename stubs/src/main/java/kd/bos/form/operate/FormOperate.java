// Stand-in for the platform class FormOperate: the operation a page runs.
package kd.bos.form.operate;

import kd.bos.dataentity.OperateOption;

public class FormOperate {

    private final String operateKey;

    private final String entityId;

    private final OperateOption option = OperateOption.create();

    public FormOperate(String operateKey, String entityId) {
        this.operateKey = operateKey;
        this.entityId = entityId;
    }

    public String getOperateKey() {
        return operateKey;
    }

    public String getEntityId() {
        return entityId;
    }

    public OperateOption getOption() {
        return option;
    }
}
