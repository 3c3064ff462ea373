// Stand-in for the platform class ComboProp: a combo field with value-to-caption items.
package kd.bos.entity.property;

import java.util.Map;

public class ComboProp extends FieldProp {

    private final Map<String, String> items;

    public ComboProp(String name, Map<String, String> items) {
        super(name);
        this.items = items;
    }

    public String getItemByName(String value) {
        return items.get(value);
    }
}
