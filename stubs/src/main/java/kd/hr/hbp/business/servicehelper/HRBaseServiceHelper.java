// Stand-in for the platform class HRBaseServiceHelper: queries and saves the records of one entity in the in-memory store.
package kd.hr.hbp.business.servicehelper;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import runner.Store;

public class HRBaseServiceHelper {

    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    private Stream<DynamicObject> find(QFilter[] filters, String orderBy) {
        Stream<DynamicObject> rows = Store.of(entityName).stream()
                .filter(row -> filters == null || Arrays.stream(filters).allMatch(f -> f == null || f.test(row)));
        if (orderBy != null && !orderBy.isEmpty()) {
            Comparator<DynamicObject> order = null;
            for (String part : orderBy.split(",")) {
                String[] words = part.trim().split("\\s+");
                Comparator<DynamicObject> one = Comparator.comparing(row -> new QFilterKey(row.get(words[0])));
                one = words.length > 1 && "desc".equalsIgnoreCase(words[1]) ? one.reversed() : one;
                order = order == null ? one : order.thenComparing(one);
            }
            rows = rows.sorted(order);
        }
        return rows;
    }

    private static DynamicObject project(DynamicObject row, String fields) {
        if (fields == null || fields.trim().isEmpty() || "*".equals(fields.trim())) {
            return row;
        }
        DynamicObject result = new DynamicObject(row.getEntityName());
        for (String field : fields.split(",")) {
            String name = field.trim().split("\\.")[0];
            result.set(name, row.get(name));
        }
        return result;
    }

    public DynamicObject[] query(String fields, QFilter[] filters, String orderBy) {
        return find(filters, orderBy).map(row -> project(row, fields)).toArray(DynamicObject[]::new);
    }

    public DynamicObject[] query(String fields, QFilter[] filters) {
        return query(fields, filters, null);
    }

    public DynamicObject[] queryOriginalArray(String fields, QFilter[] filters, String orderBy) {
        return query(fields, filters, orderBy);
    }

    public DynamicObject[] queryOriginalArray(String fields, QFilter[] filters) {
        return query(fields, filters, null);
    }

    public DynamicObjectCollection queryOriginalCollection(String fields, QFilter[] filters) {
        DynamicObjectCollection rows = new DynamicObjectCollection();
        rows.addAll(Arrays.asList(query(fields, filters)));
        return rows;
    }

    public DynamicObject queryOne(String fields, QFilter[] filters) {
        DynamicObject[] rows = query(fields, filters);
        return rows.length == 0 ? null : rows[0];
    }

    public DynamicObject queryOne(Object pk) {
        return queryOne("", new QFilter[]{new QFilter("id", "=", pk)});
    }

    public DynamicObject[] loadDynamicObjectArray(QFilter[] filters) {
        return query("", filters);
    }

    public boolean isExists(QFilter[] filters) {
        return find(filters, null).findAny().isPresent();
    }

    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject(entityName);
    }

    public Object saveOne(DynamicObject obj) {
        List<DynamicObject> rows = Store.of(entityName);
        if (obj.get("id") == null) {
            // A new record gets the largest stored id plus one; the platform gives new records ids
            // from its own id generator instead.
            obj.set("id", rows.stream().mapToLong(row -> row.getLong("id")).max().orElse(0L) + 1);
        }
        DynamicObject stored = rows.stream().filter(row -> row.getLong("id") == obj.getLong("id")).findFirst().orElse(null);
        if (stored == null) {
            rows.add(obj);
        } else {
            obj.getValues().forEach(stored::set);
        }
        return obj.getPkValue();
    }

    public void deleteByFilter(QFilter[] filters) {
        Store.of(entityName).removeIf(row -> Arrays.stream(filters).allMatch(f -> f.test(row)));
    }

    /** Sort key: numbers by value, everything else by its text. */
    private static final class QFilterKey implements Comparable<QFilterKey> {
        private final Object value;

        QFilterKey(Object value) {
            this.value = value;
        }

        @Override
        public int compareTo(QFilterKey o) {
            if (value == null || o.value == null) {
                return value == null ? (o.value == null ? 0 : -1) : 1;
            }
            if (value instanceof Number && o.value instanceof Number) {
                return Double.compare(((Number) value).doubleValue(), ((Number) o.value).doubleValue());
            }
            return value.toString().compareTo(o.value.toString());
        }
    }
}
