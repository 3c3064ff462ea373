// Stand-in for the platform database: the in-memory records of each entity, filled from a scenario.
package runner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class Store {

    static final Map<String, List<DynamicObject>> DATA = new LinkedHashMap<>();

    public static List<DynamicObject> of(String entity) {
        return DATA.computeIfAbsent(entity, k -> new ArrayList<>());
    }
}
