/*
 * Supplies the fixed filter choices for case lists: seven type entries, each a label with an image
 * resource, and seven style labels. Both lists start with "全部". Each list is built on its first
 * request and cached in a static field. Every later call returns that same list object, so any
 * change a caller makes to it is seen by all later callers.
 */
package com.torsaria.explore.model.cases;

import com.torsaria.explore.R;

import java.util.ArrayList;
import java.util.List;

public class CaseSelection {
    private static List<TypeSelection> types;
    private static List<String> styles;

    public static List<TypeSelection> getTypes() {
        if (types == null) {
            types = new ArrayList<>();
            types.add(new TypeSelection("全部", R.mipmap.img_case_type_0));
            types.add(new TypeSelection("住宅", R.mipmap.img_case_type_1));
            // The image suffixes do not follow list position: this third entry uses
            // img_case_type_3, and the fifth uses img_case_type_2.
            types.add(new TypeSelection("展厅", R.mipmap.img_case_type_3));
            types.add(new TypeSelection("酒店", R.mipmap.img_case_type_4));
            types.add(new TypeSelection("餐厅", R.mipmap.img_case_type_2));
            types.add(new TypeSelection("办公", R.mipmap.img_case_type_5));
            types.add(new TypeSelection("其他", R.mipmap.img_case_type_6));
        }
        return types;
    }

    public static List<String> getStyles() {
        if (styles == null) {
            styles = new ArrayList<>();
            styles.add("全部");
            styles.add("现代");
            styles.add("中式");
            styles.add("北欧");
            styles.add("古典");
            styles.add("工业");
            styles.add("其他");
        }
        return styles;
    }
}
