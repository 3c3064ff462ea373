/*
 * Lists bill types with a default name and a resource key; getBillName resolves the multilingual
 * name on each call, so EVECTIONBILL yields 出差 by default.
 */
package kd.wtc.wtbs.common.enums.bill;

import kd.bos.dataentity.resource.ResManager;

/**
 * 单据类型
 */
public enum BillTypeEnum {

    EVECTIONBILL("出差", "BillTypeEnum_0");

    private final String billName;

    private final String resKey;

    BillTypeEnum(String billName, String resKey) {
        this.billName = billName;
        this.resKey = resKey;
    }

    /**
     * 单据类型的多语言名称
     */
    public String getBillName() {
        return ResManager.loadKDString(billName, resKey, "wtc-wtbs-common");
    }
}
