// Stand-in for the platform class FormView: a page that records, as printed lines, what plugins do to it.
package kd.bos.mvc.form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.alibaba.fastjson.JSON;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.property.FieldProp;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.exception.KDException;
import kd.bos.form.control.Control;
import kd.bos.list.ListShowParameter;
import runner.Store;

public class FormView implements IFormView, IDataModel, IPageCache {

    /** Every recorded line of the run, in order. */
    public static final List<String> OUT = new ArrayList<>();

    /** Open pages by page id. */
    public static final Map<String, FormView> VIEWS = new LinkedHashMap<>();

    public static final AtomicInteger PAGE_SEQ = new AtomicInteger();

    private final FormShowParameter parameter;

    private final String entityId;

    private final DynamicObject data;

    private final Map<String, IDataEntityProperty> properties = new HashMap<>();

    private final Map<String, Control> controls = new HashMap<>();

    private final Map<String, String> controlTypes = new HashMap<>();

    private final Map<String, String> cache = new LinkedHashMap<>();

    public FormView(FormShowParameter parameter, String entityId) {
        this.parameter = parameter;
        this.entityId = entityId;
        this.data = new DynamicObject(entityId);
        if (parameter.getPageId() == null) {
            parameter.setPageId("page" + PAGE_SEQ.incrementAndGet());
        }
        VIEWS.put(parameter.getPageId(), this);
    }

    public void record(String line) {
        OUT.add("[" + getPageId() + "] " + line);
    }

    public void declareControl(String key, String type, Control control) {
        controlTypes.put(key, type);
        if (control != null) {
            control.init(key, this);
            controls.put(key, control);
        }
    }

    public void declareProperty(IDataEntityProperty property) {
        properties.put(property.getName(), property);
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return parameter;
    }

    @Override
    public IDataModel getModel() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Control> T getControl(String key) {
        return (T) controls.computeIfAbsent(key, k -> {
            Control control = new Control();
            control.init(k, this);
            return control;
        });
    }

    @Override
    public void setVisible(Boolean visible, String... keys) {
        record("visible " + visible + " " + Arrays.toString(keys));
    }

    @Override
    public void setEnable(Boolean enable, String... keys) {
        record("enable " + enable + " " + Arrays.toString(keys));
    }

    @Override
    public void showTipNotification(String message) {
        record("tip " + message);
    }

    @Override
    public void showErrorNotification(String message) {
        record("error " + message);
    }

    @Override
    public void showMessage(String message) {
        record("message " + message);
    }

    @Override
    public void showForm(FormShowParameter shown) {
        if (shown instanceof ListShowParameter && !Store.exists(((ListShowParameter) shown).getBillFormId())) {
            throw new KDException("no entity " + ((ListShowParameter) shown).getBillFormId());
        }
        shown.setParentPageId(getPageId());
        shown.setParentFormId(parameter.getFormId());
        // The child page is built and registered at once, with no plugin attached; the platform
        // opens the form and raises the child page's own plugin events.
        new FormView(shown, shown.getFormId());
        record("showForm " + shown.getPageId() + " " + shown);
    }

    @Override
    public IPageCache getPageCache() {
        return this;
    }

    @Override
    public IFormView getViewNoPlugin(String pageId) {
        return pageId == null ? null : VIEWS.get(pageId);
    }

    @Override
    public IFormView getParentView() {
        return getViewNoPlugin(parameter.getParentPageId());
    }

    @Override
    public String getPageId() {
        return parameter.getPageId();
    }

    @Override
    public String getEntityId() {
        return entityId;
    }

    @Override
    public void sendFormAction(IFormView view) {
        record("sendFormAction " + view.getPageId());
    }

    @Override
    public void returnDataToParent(Object returnData) {
        // The data only goes into the record and reaches no parent page; on the platform it is
        // handed to the parent's closedCallBack when this page closes.
        record("returnDataToParent " + JSON.toJSONString(returnData));
    }

    @Override
    public void close() {
        record("close");
        VIEWS.remove(getPageId());
    }

    @Override
    public void updateView(String key) {
        record("updateView " + key);
    }

    @Override
    public void updateControlMetadata(String key, Map<String, Object> metadata) {
        record("metadata " + key + " = " + JSON.toJSONString(metadata));
    }

    @Override
    public void showOperationResult(OperationResult result) {
        record("operationResult success=" + result.isSuccess() + " " + result.getMessage());
    }

    @Override
    public void setStatus(OperationStatus status) {
        parameter.setStatus(status);
        record("status " + status);
    }

    // IDataModel

    @Override
    public Object getValue(String key) {
        return data.get(key);
    }

    @Override
    public void setValue(String key, Object value) {
        // Storing a value raises no event here, so a plugin that sets a field inside
        // propertyChanged gets no nested propertyChanged; the platform model's setValue fires
        // propertyChanged to the plugins.
        data.set(key, value);
        record("model " + key + " = " + (value instanceof DynamicObject ? value : JSON.toJSONString(value)));
    }

    /** Sets a starting value without recording it. */
    public void initValue(String key, Object value) {
        data.set(key, value);
    }

    @Override
    public DynamicObject getDataEntity() {
        return data;
    }

    @Override
    public DynamicObject getDataEntity(boolean includeEntry) {
        // includeEntry is ignored and the whole record comes back either way; on the platform the
        // flag decides whether entry rows are included.
        return data;
    }

    @Override
    public IDataEntityProperty getProperty(String key) {
        return properties.computeIfAbsent(key, FieldProp::new);
    }

    // IPageCache

    @Override
    public String get(String key) {
        return cache.get(key);
    }

    @Override
    public void put(String key, String value) {
        cache.put(key, value);
        record("cache " + key + " = " + value);
    }

    @Override
    public void remove(String key) {
        cache.remove(key);
        record("cache remove " + key);
    }

    /** Sets a starting cache entry without recording it. */
    public void initCache(String key, String value) {
        cache.put(key, value);
    }
}
