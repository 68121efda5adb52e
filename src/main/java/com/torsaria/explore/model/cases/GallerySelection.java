/*
 * Builds the five gallery categories, each with a label, an image resource and a list of
 * sub-choices read from a string-array resource. getTypes creates them on its first call and
 * caches the list in a static field, so later calls return the same list object. getSelections
 * supplies each category's sub-list by index. The first call reads resources through
 * JxApplication.getContext(), so that context must be available at that time.
 */
package com.torsaria.explore.model.cases;

import com.torsaria.explore.R;
import com.torsaria.explore.app.JxApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GallerySelection {
    private static List<TypeSelection> types;

    public static List<TypeSelection> getTypes() {
        if (types == null) {
            types = new ArrayList<>();

            TypeSelection inspiration = new TypeSelection("灵感", R.mipmap.img_gallery_type_0);
            // The index passed here matches the category's position in the list, 0 to 4, and picks
            // the arrays gallery_type_0 to gallery_type_4 in order.
            inspiration.setSelections(getSelections(0));
            types.add(inspiration);

            TypeSelection furniture = new TypeSelection("家具", R.mipmap.img_gallery_type_1);
            furniture.setSelections(getSelections(1));
            types.add(furniture);

            TypeSelection bedding = new TypeSelection("家纺", R.mipmap.img_gallery_type_2);
            bedding.setSelections(getSelections(2));
            types.add(bedding);

            TypeSelection accessories = new TypeSelection("配饰", R.mipmap.img_gallery_type_3);
            accessories.setSelections(getSelections(3));
            types.add(accessories);

            TypeSelection lamps = new TypeSelection("灯具", R.mipmap.img_gallery_type_4);
            lamps.setSelections(getSelections(4));
            types.add(lamps);
        }
        return types;
    }

    /**
     * Copies the chosen array into a new ArrayList, so the result can grow or shrink, unlike the
     * fixed-size list from Arrays.asList. A type outside 0 to 4 matches no case and returns an
     * empty list.
     */
    private static List<String> getSelections(int type) {
        List<String> list = new ArrayList<>();
        switch (type) {
            case 0:
                list.addAll(Arrays.asList(JxApplication.getContext().getResources().getStringArray(R.array.gallery_type_0)));
                break;
            case 1:
                list.addAll(Arrays.asList(JxApplication.getContext().getResources().getStringArray(R.array.gallery_type_1)));
                break;
            case 2:
                list.addAll(Arrays.asList(JxApplication.getContext().getResources().getStringArray(R.array.gallery_type_2)));
                break;
            case 3:
                list.addAll(Arrays.asList(JxApplication.getContext().getResources().getStringArray(R.array.gallery_type_3)));
                break;
            case 4:
                list.addAll(Arrays.asList(JxApplication.getContext().getResources().getStringArray(R.array.gallery_type_4)));
                break;
        }
        return list;
    }
}
