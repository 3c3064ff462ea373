// Stand-in for the platform class BillShowParameter: what a bill is opened with.
package kd.bos.bill;

import kd.bos.form.FormShowParameter;

public class BillShowParameter extends FormShowParameter {

    private BillOperationStatus billStatus = BillOperationStatus.ADDNEW;

    private Object pkId;

    public BillOperationStatus getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(BillOperationStatus billStatus) {
        this.billStatus = billStatus;
    }

    public Object getPkId() {
        return pkId;
    }

    public void setPkId(Object pkId) {
        this.pkId = pkId;
    }

    @Override
    public String toString() {
        return super.toString().replaceFirst(" status=\\w+", " billStatus=" + billStatus + " pk=" + pkId);
    }
}
