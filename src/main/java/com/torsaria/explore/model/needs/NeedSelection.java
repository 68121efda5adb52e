/*
 * Supplies two fixed label lists, six styles and four types, each built lazily on first request
 * and then cached in a static field.
 */
package com.torsaria.explore.model.needs;

import java.util.ArrayList;
import java.util.List;

public class NeedSelection {

    private static List<String> styles;
    private static List<String> types;

    public static List<String> getStyles() {
        // Filled only while null, so later calls return the same list instance; additions or
        // removals by any caller persist for every later caller.
        if (styles == null) {
            styles = new ArrayList<>();
            styles.add("极简");
            styles.add("轻奢");
            styles.add("中式");
            styles.add("美式");
            styles.add("欧式");
            styles.add("定制");
        }
        return styles;
    }

    public static List<String> getTypes() {
        if (types == null) {
            types = new ArrayList<>();
            types.add("家具");
            types.add("家纺");
            types.add("配饰");
            types.add("灯具");
        }
        return types;
    }
}
