// Stand-in for the platform class QFilter: a filter evaluated in memory against store records.
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    private final List<Object[]> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp.trim().toLowerCase();
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        nests.add(new Object[]{"AND", filter});
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter or(QFilter filter) {
        nests.add(new Object[]{"OR", filter});
        return this;
    }

    public boolean test(DynamicObject row) {
        boolean result = testSelf(row);
        for (Object[] nest : nests) {
            boolean other = ((QFilter) nest[1]).test(row);
            result = "AND".equals(nest[0]) ? result && other : result || other;
        }
        return result;
    }

    private boolean testSelf(DynamicObject row) {
        Object actual = row.get(property);
        switch (cp) {
            case "=":
                return same(actual, value);
            case "!=":
            case "<>":
                return !same(actual, value);
            case "in":
                return values().stream().anyMatch(v -> same(actual, v));
            case "not in":
                return values().stream().noneMatch(v -> same(actual, v));
            // Only % is a wildcard here, standing for any run of characters, and the pattern must
            // match the whole text; the platform turns like into SQL LIKE, where _ also matches a
            // single character.
            case "like":
                return actual != null && actual.toString().matches(Arrays.stream(value.toString().split("%", -1))
                        .map(Pattern::quote).collect(Collectors.joining(".*")));
            default:
                if (actual == null || value == null) {
                    return false;
                }
                int c = compare(actual, value);
                return "<=".equals(cp) ? c <= 0 : ">=".equals(cp) ? c >= 0 : "<".equals(cp) ? c < 0 : c > 0;
        }
    }

    private Collection<?> values() {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        return value instanceof Object[] ? Arrays.asList((Object[]) value) : List.of(value);
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null ? compare(a, b) == 0 : a == b;
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number || a instanceof Number && isNumber(b) || b instanceof Number && isNumber(a)) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
        }
        if (a instanceof Date || b instanceof Date) {
            return DynamicObject.toDate(a).compareTo(DynamicObject.toDate(b));
        }
        return Objects.equals(a.toString(), b.toString()) ? 0 : a.toString().compareTo(b.toString());
    }

    private static boolean isNumber(Object o) {
        return o.toString().matches("-?\\d+(\\.\\d+)?");
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(property + " " + cp + " " + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value));
        for (Object[] nest : nests) {
            text.append(' ').append(nest[0]).append(" (").append(nest[1]).append(')');
        }
        return text.toString();
    }
}
