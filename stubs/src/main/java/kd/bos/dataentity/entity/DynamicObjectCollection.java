// Stand-in for the platform class DynamicObjectCollection: a list of records.
package kd.bos.dataentity.entity;

import java.util.ArrayList;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}
