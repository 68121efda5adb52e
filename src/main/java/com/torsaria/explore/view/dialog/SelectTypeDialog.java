/*
 * Shows a title and a three-column grid of strings and lets the user pick one. Callers set the
 * title, the options and an optional preselected value before the dialog shows, and bindView reads
 * them once. Tapping an option makes it the selection and redraws the grid so only matching text
 * is highlighted. When a listener is set, the tap also reports the value and closes the dialog.
 */
package com.torsaria.explore.view.dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.view.divider.GridItemDecoration;

import java.util.List;

/**
 * 单选 类型 选择 dialog
 */
public class SelectTypeDialog extends BaseBottomDialog {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Read only in bindView, so changes after the view is built do not alter what is shown.
     */
    private String nameStr;
    private List<String> listStr;


    public void setSelectTypeListener(SelectTypeListener selectTypeListener) {
        this.selectTypeListener = selectTypeListener;
    }

    private SelectTypeListener selectTypeListener;

    @Override
    public void bindView() {
        name.setText(nameStr);

        // Three columns per row; seven options, for example, lay out as rows of 3, 3 and 1.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(getContext())
                .setHorizontalSpan(R.dimen.dp24)
                .setVerticalSpan(R.dimen.dp12)
                .setColorResource(R.color.colorF7)
                .setShowLastLine(false)
                .build();
        recycler.addItemDecoration(itemDecoration);

        SelectAdapter selectAdapter = new SelectAdapter(listStr);
        recycler.setAdapter(selectAdapter);

        cancel.setOnClickListener(v -> {
            dismiss();
        });

    }

    public String getNameStr() {
        return nameStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public List<String> getListStr() {
        return listStr;
    }

    public void setListStr(List<String> listStr) {
        this.listStr = listStr;
    }

    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
    }

    /**
     * Compared with equals against each option, so every option equal to it is highlighted and a
     * null value highlights nothing.
     */
    private String selectStr;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_type;
    }


    class SelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SelectAdapter(List<String> data) {
            super(R.layout.item_dialog_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            TextView name = helper.getView(R.id.name);
            name.setText(item);
            // The selected state is recomputed on every bind, which is why the click handler
            // redraws all rows.
            name.setSelected(item.equals(selectStr));
            name.setOnClickListener(v -> {
                selectStr = item;
                notifyDataSetChanged();
                // Without a listener the dialog stays open and only the highlight moves.
                if (selectTypeListener != null) {
                    selectTypeListener.select(selectStr);
                    dismiss();
                }
            });
        }
    }

    /**
     * Receives the chosen option text.
     */
    public interface SelectTypeListener {
        public void select(String selectStr);
    }
}
