// Stand-in for the host program: opens one form with its plugin from a JSON scenario, raises the events and prints what happened.
package runner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.property.ComboProp;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.filter.CommonFilterColumn;
import kd.bos.form.FormShowParameter;
import kd.bos.form.control.Control;
import kd.bos.form.control.RichTextEditor;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.CustomEventArgs;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.form.field.events.BeforeFilterF7SelectEvent;
import kd.bos.form.operate.FormOperate;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.ListShowParameter;
import kd.bos.list.events.BeforeShowBillFormEvent;
import kd.bos.mvc.form.FormView;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.wtc.wtbs.formplugin.web.mobile.DateSelCustomUtil;

public class FormRunner {

    public static void main(String[] args) throws Exception {
        run(Path.of(args[0])).forEach(System.out::println);
    }

    public static List<String> run(Path scenarioFile) throws Exception {
        JSONObject scenario = JSON.parseObject(Files.readString(scenarioFile));
        Store.DATA.clear();
        FormView.OUT.clear();
        FormView.VIEWS.clear();
        FormView.PAGE_SEQ.set(0);
        RequestContext.set(scenario.getLongValue("user"), scenario.getLongValue("org"));
        JSONObject entities = scenario.getJSONObject("entities");
        if (entities != null) {
            entities.forEach((entity, rows) -> ((JSONArray) rows)
                    .forEach(row -> Store.of(entity).add(toRecord(entity, (JSONObject) row))));
        }
        Map<String, Map<Object, String>> before = snapshot();
        JSONArray views = scenario.getJSONArray("views");
        if (views != null) {
            views.forEach(v -> openView((JSONObject) v, new FormShowParameter()));
        }
        JSONObject form = scenario.getJSONObject("form");
        JSONObject parent = form.getJSONObject("parent");
        String kind = form.getString("kind");
        String status = form.getString("status");
        FormShowParameter parameter = "bill".equals(kind) ? new BillShowParameter()
                : "list".equals(kind) ? new ListShowParameter() : new FormShowParameter();
        if (parameter instanceof BillShowParameter) {
            ((BillShowParameter) parameter).setBillStatus(BillOperationStatus.valueOf(Objects.toString(status, "ADDNEW")));
            ((BillShowParameter) parameter).setPkId(form.getLong("pk"));
        } else if (status != null) {
            parameter.setStatus(OperationStatus.valueOf(status));
        }
        if (parameter instanceof ListShowParameter) {
            ((ListShowParameter) parameter).setBillFormId(form.getString("billFormId"));
        }
        parameter.setParentFormId(form.getString("parentFormId"));
        if (parent != null) {
            FormView parentView = openView(parent, new FormShowParameter());
            parameter.setParentPageId(parentView.getPageId());
            parameter.setParentFormId(Objects.toString(form.getString("parentFormId"), parentView.getFormShowParameter().getFormId()));
        }
        FormView view = openView(form, parameter);
        JSONObject properties = form.getJSONObject("properties");
        if (properties != null) {
            properties.forEach((name, p) -> {
                JSONObject items = ((JSONObject) p).getJSONObject("items");
                if (items != null) {
                    Map<String, String> captions = new LinkedHashMap<>();
                    items.forEach((value, caption) -> captions.put(value, String.valueOf(caption)));
                    view.declareProperty(new ComboProp(name, captions));
                }
            });
        }
        JSONObject controls = form.getJSONObject("controls");
        if (controls != null) {
            controls.forEach((key, c) -> view.declareControl(key, ((JSONObject) c).getString("type"), newControl((JSONObject) c)));
        }
        JSONObject model = scenario.getJSONObject("model");
        if (model != null) {
            model.forEach((key, value) -> view.initValue(key, toValue(value)));
        }
        JSONObject pageCache = scenario.getJSONObject("pageCache");
        if (pageCache != null) {
            pageCache.forEach((key, value) -> view.initCache(key, String.valueOf(value)));
        }
        AbstractFormPlugin plugin = form.getString("plugin") == null ? new AbstractFormPlugin()
                : (AbstractFormPlugin) Class.forName(form.getString("plugin")).getDeclaredConstructor().newInstance();
        plugin.setView(view);
        for (Object e : scenario.getJSONArray("events")) {
            JSONObject event = (JSONObject) e;
            try {
                raise(plugin, view, event, date(properties, event.getString("field")));
            } catch (RuntimeException ex) {
                say(event.getString("type") + " threw " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
            }
        }
        printChanges(before);
        return new ArrayList<>(FormView.OUT);
    }

    private static boolean date(JSONObject properties, String field) {
        return field != null && properties != null && properties.containsKey(field)
                && "date".equals(properties.getJSONObject(field).getString("type"));
    }

    private static void raise(AbstractFormPlugin plugin, FormView view, JSONObject event, boolean dateField) {
        String type = event.getString("type");
        HRDataBaseList list = plugin instanceof HRDataBaseList ? (HRDataBaseList) plugin : null;
        FormShowParameter parameter = view.getFormShowParameter();
        switch (type) {
            case "open":
                PreOpenFormEventArgs pre = new PreOpenFormEventArgs(parameter);
                plugin.preOpenForm(pre);
                if (pre.isCancel()) {
                    say("open cancelled: " + pre.getCancelMessage());
                    return;
                }
                say("open caption=" + parameter.getCaption() + " params=" + parameter.getCustomParams());
                EventObject args = new EventObject(view);
                // The platform calls initialize on the plugin between preOpenForm and
                // registerListener; this runner skips that step.
                plugin.registerListener(args);
                boolean addNew = parameter instanceof BillShowParameter
                        ? ((BillShowParameter) parameter).getBillStatus() == BillOperationStatus.ADDNEW
                        : !(parameter instanceof ListShowParameter) && parameter.getStatus() == OperationStatus.ADDNEW;
                if (addNew) {
                    plugin.afterCreateNewData(args);
                }
                plugin.beforeBindData(args);
                plugin.afterBindData(args);
                break;
            case "operation":
                ListSelectedRowCollection rows = new ListSelectedRowCollection();
                JSONArray selected = event.getJSONArray("selected");
                if (selected != null) {
                    selected.forEach(pk -> rows.add(new ListSelectedRow(toValue(pk))));
                }
                if (view instanceof ListView) {
                    ((ListView) view).setSelectedRows(rows);
                }
                String key = event.getString("key");
                FormOperate operate = new FormOperate(key, Objects.toString(event.getString("entityId"), view.getEntityId()));
                BeforeDoOperationEventArgs beforeOp = new BeforeDoOperationEventArgs(operate, rows);
                plugin.beforeDoOperation(beforeOp);
                say("operation " + key + (beforeOp.isCancel() ? " cancelled" : "") + " option=" + operate.getOption());
                if (!beforeOp.isCancel()) {
                    // No operation runs between the two events. The result carries only the
                    // scenario's success flag, which is true unless false is given, whereas the
                    // platform executes the operation and reports its outcome.
                    OperationResult result = new OperationResult();
                    result.setSuccess(!Boolean.FALSE.equals(event.getBoolean("success")));
                    plugin.afterDoOperation(new AfterDoOperationEventArgs(operate, key, result));
                }
                break;
            case "propertyChanged":
                String field = event.getString("field");
                Object value = toValue(event.get("value"));
                value = dateField ? DynamicObject.toDate(value) : value;
                Object old = view.getValue(field);
                view.setValue(field, value);
                plugin.propertyChanged(new PropertyChangedArgs(view.getProperty(field), new ChangeData[]{new ChangeData(old, value)}));
                break;
            case "customEvent":
                Object eventArgs = event.get("args");
                plugin.customEvent(new CustomEventArgs(view, event.getString("key"), event.getString("name"),
                        eventArgs == null || eventArgs instanceof String ? (String) eventArgs : JSON.toJSONString(eventArgs)));
                break;
            case "closedCallBack":
                Object data = event.get("data");
                if (data instanceof JSONArray) {
                    ListSelectedRowCollection chosen = new ListSelectedRowCollection();
                    ((JSONArray) data).forEach(pk -> chosen.add(new ListSelectedRow(toValue(pk))));
                    data = chosen;
                }
                plugin.closedCallBack(new ClosedCallBackEvent(plugin, event.getString("actionId"), data));
                break;
            case "f7":
                String f7Field = event.getString("field");
                BeforeF7SelectEvent f7 = new BeforeF7SelectEvent(view, view.getProperty(f7Field));
                Control control = view.getControl(f7Field);
                if (control instanceof BasedataEdit) {
                    for (BeforeF7SelectListener listener : ((BasedataEdit) control).getBeforeF7SelectListeners()) {
                        listener.beforeF7Select(f7);
                    }
                }
                say("f7 " + f7Field + " filters=" + f7.getCustomQFilters());
                break;
            case "setFilter":
                SetFilterEvent filter = new SetFilterEvent(view);
                list.setFilter(filter);
                String entity = parameter instanceof ListShowParameter ? ((ListShowParameter) parameter).getBillFormId() : view.getEntityId();
                List<Object> ids = java.util.Arrays.stream(new HRBaseServiceHelper(entity).query("id",
                        filter.getCustomQFilters().toArray(new QFilter[0]))).map(DynamicObject::getPkValue).collect(Collectors.toList());
                say("setFilter filters=" + filter.getCustomQFilters() + " rows=" + ids);
                break;
            case "filterContainerInit":
                List<CommonFilterColumn> columns = new ArrayList<>();
                event.getJSONArray("columns").forEach(c -> columns.add(new CommonFilterColumn((String) c)));
                list.filterContainerInit(new FilterContainerInitArgs(columns));
                say("filterColumns " + columns);
                break;
            case "filterF7":
                BeforeFilterF7SelectEvent filterF7 = new BeforeFilterF7SelectEvent(view, event.getString("field"));
                list.filterContainerBeforeF7Select(filterF7);
                say("filterF7 " + event.getString("field") + " filters=" + filterF7.getCustomQFilters());
                break;
            case "showBill":
                BillShowParameter bill = new BillShowParameter();
                bill.setFormId(event.getString("formId"));
                bill.setBillStatus(BillOperationStatus.valueOf(event.getString("status")));
                bill.setPkId(event.getLong("pk"));
                BeforeShowBillFormEvent show = new BeforeShowBillFormEvent(view, bill);
                list.beforeShowBill(show);
                // Only the outcome is printed and no bill page opens, even when the event is not
                // cancelled; the platform opens the bill after beforeShowBill unless a plugin
                // cancels it.
                say("showBill " + (show.isCancel() ? "cancelled" : bill.toString()));
                break;
            case "hyperLink":
                ((ListView) view).setFocusRowPkId(event.getLong("pk"));
                HyperLinkClickArgs click = new HyperLinkClickArgs(view, event.getString("field"));
                list.billListHyperLinkClick(click);
                // "opens bill" is only printed and no page opens; the platform opens the clicked
                // row's bill when the click is not cancelled.
                say("hyperLink " + event.getString("field") + (click.isCancel() ? " cancelled" : " opens bill"));
                break;
            case "close":
                BeforeClosedEvent closed = new BeforeClosedEvent(view);
                plugin.beforeClosed(closed);
                // The page stays open and registered after an uncancelled beforeClosed; the
                // platform would go on to close it.
                say("close" + (closed.isCancel() ? " cancelled" : ""));
                break;
            case "dateSel":
                event.getJSONObject("cache").forEach((k, v) -> {
                    if (v == null) {
                        view.getPageCache().remove(k);
                    } else {
                        view.getPageCache().put(k, v.toString());
                    }
                });
                Map<String, String> returnData = new LinkedHashMap<>();
                DynamicObject entry = new DynamicObject("entry");
                boolean filled = DateSelCustomUtil.setEntityReturnData(view.getModel(), view, returnData, entry,
                        "startdate", "enddate", "startdatestr", "enddatestr", "starttype", "endtype");
                say("dateSel filled=" + filled + " map=" + returnData + " entry=" + entry);
                if (filled) {
                    say("dateSel tipShown=" + DateSelCustomUtil.showTipCheck(view, returnData, entry, "startdate", "enddate"));
                }
                break;
            default:
                throw new IllegalArgumentException("unknown event " + type);
        }
    }

    private static FormView openView(JSONObject def, FormShowParameter parameter) {
        parameter.setFormId(def.getString("formId"));
        parameter.setPageId(def.getString("pageId"));
        parameter.setAppId(def.getString("appId"));
        parameter.setCaption(def.getString("caption"));
        JSONObject params = def.getJSONObject("customParams");
        if (params != null) {
            params.forEach((key, value) -> parameter.setCustomParam(key, toValue(value)));
        }
        String entityId = Objects.toString(def.getString("entityId"), parameter.getFormId());
        return parameter instanceof ListShowParameter ? new ListView(parameter, entityId) : new FormView(parameter, entityId);
    }

    private static Control newControl(JSONObject def) {
        switch (def.getString("type")) {
            case "RichTextEditor":
                return new RichTextEditor();
            case "CustomControl":
                CustomControl custom = new CustomControl();
                custom.setLock(def.getString("lock"));
                return custom;
            case "BasedataEdit":
                return new BasedataEdit();
            default:
                return new Control();
        }
    }

    /** Whole numbers become Long, as the platform keys records by long ids. */
    private static Object toValue(Object value) {
        return value instanceof Integer ? Long.valueOf((Integer) value) : value;
    }

    private static DynamicObject toRecord(String entity, JSONObject json) {
        DynamicObject record = new DynamicObject(entity);
        json.forEach((key, value) -> {
            if (value instanceof JSONObject) {
                record.set(key, toRecord(null, (JSONObject) value));
            } else if (value instanceof JSONArray && !((JSONArray) value).isEmpty() && ((JSONArray) value).get(0) instanceof JSONObject) {
                DynamicObjectCollection rows = new DynamicObjectCollection();
                ((JSONArray) value).forEach(row -> rows.add(toRecord(null, (JSONObject) row)));
                record.set(key, rows);
            } else {
                record.set(key, toValue(value));
            }
        });
        return record;
    }

    private static Map<String, Map<Object, String>> snapshot() {
        Map<String, Map<Object, String>> copy = new LinkedHashMap<>();
        Store.DATA.forEach((entity, rows) -> {
            Map<Object, String> byId = new LinkedHashMap<>();
            rows.forEach(row -> byId.put(row.getPkValue() == null ? row.toString() : row.getPkValue(), row.toString()));
            copy.put(entity, byId);
        });
        return copy;
    }

    private static void printChanges(Map<String, Map<Object, String>> before) {
        Map<String, Map<Object, String>> after = snapshot();
        after.forEach((entity, rows) -> {
            Map<Object, String> old = before.getOrDefault(entity, Map.of());
            rows.forEach((id, row) -> {
                if (!old.containsKey(id)) {
                    say("store " + entity + " + " + row);
                } else if (!old.get(id).equals(row)) {
                    say("store " + entity + " ~ " + row);
                }
            });
            old.forEach((id, row) -> {
                if (!rows.containsKey(id)) {
                    say("store " + entity + " - " + row);
                }
            });
        });
    }

    private static void say(String line) {
        FormView.OUT.add("> " + line);
    }
}
