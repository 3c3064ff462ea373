// Stand-in for the platform enum OperationStatus: the status a form opens in.
package kd.bos.bill;

public enum OperationStatus {
    ADDNEW, EDIT, VIEW
}
