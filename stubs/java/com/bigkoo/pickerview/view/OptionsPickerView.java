/* Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not
 * served here): one to three linked wheels of options (tags "options1".."options3"); confirm hands the
 * chosen indices to the listener. Items are shown by toString(). */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1, wheel2, wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.textContentTitle, builder.textContentConfirm,
                builder.textContentCancel);
        listener = builder.optionsSelectListener;
        wheel1 = addWheel("options1");
        wheel2 = addWheel("options2");
        wheel3 = addWheel("options3");
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillLevel2(0);
            fillLevel3(0);
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillLevel3(0));
        setPicker(null, null, null);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** Each lower level is listed per index of the level above it. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fill(wheel1, options1Items, 0);
        fillLevel2(0);
        fillLevel3(0);
    }

    private void fillLevel2(int selected) {
        if (options2Items != null) {
            fill(wheel2, itemAt(options2Items, wheel1.getValue()), selected);
        }
    }

    private void fillLevel3(int selected) {
        if (options3Items != null) {
            fill(wheel3, itemAt(itemAt(options3Items, wheel1.getValue()), wheel2.getValue()), selected);
        }
    }

    private static <E> List<E> itemAt(List<List<E>> lists, int index) {
        return lists == null || index >= lists.size() ? null : lists.get(index);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int count = items == null ? 0 : items.size();
        setRange(wheel, 0, Math.max(count - 1, 0), selected);
        if (count > 0) {
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                // Items show by String.valueOf in this stub, while the library's wheels show an
                // item that implements IPickerViewData by its getPickerViewText.
                names[i] = String.valueOf(items.get(i));
            }
            wheel.setDisplayedValues(names);
        }
        wheel.setEnabled(count > 0);
    }

    /** With nothing on the first wheel there is nothing to choose, and the listener is not called. */
    @Override
    void returnData(View v) {
        if (options1Items == null || options1Items.isEmpty()) {
            return;
        }
        listener.onOptionsSelect(wheel1.getValue(),
                options2Items == null ? 0 : wheel2.getValue(),
                options3Items == null ? 0 : wheel3.getValue(), v);
    }
}
