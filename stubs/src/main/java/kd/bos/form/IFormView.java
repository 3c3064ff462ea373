// Stand-in for the platform interface IFormView: the page a plugin works on.
package kd.bos.form;

import java.util.Map;

import kd.bos.bill.OperationStatus;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.control.Control;

public interface IFormView {

    FormShowParameter getFormShowParameter();

    IDataModel getModel();

    <T extends Control> T getControl(String key);

    void setVisible(Boolean visible, String... keys);

    void setEnable(Boolean enable, String... keys);

    void showTipNotification(String message);

    void showErrorNotification(String message);

    void showMessage(String message);

    void showForm(FormShowParameter parameter);

    IPageCache getPageCache();

    IFormView getViewNoPlugin(String pageId);

    IFormView getParentView();

    String getPageId();

    String getEntityId();

    void sendFormAction(IFormView view);

    void returnDataToParent(Object data);

    void close();

    void updateView(String key);

    void updateControlMetadata(String key, Map<String, Object> metadata);

    void showOperationResult(OperationResult result);

    void setStatus(OperationStatus status);
}
