// Stand-in for the platform database: the in-memory records of each entity, filled from a scenario.
package runner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class Store {

    static final Map<String, List<DynamicObject>> DATA = new LinkedHashMap<>();

    /** Whether the scenario holds records of the entity. */
    public static boolean exists(String entity) {
        return DATA.containsKey(entity);
    }

    public static List<DynamicObject> of(String entity) {
        return DATA.computeIfAbsent(entity, k -> new ArrayList<>());
    }
}
