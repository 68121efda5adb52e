/*
 * Custom title bar that inflates its layout into itself and turns the center text into a toggle
 * for a drop-down list shown under the bar in a PopupWindow. The popup and its adapter are created
 * lazily on the first tap, from whatever list has been set by then; later setList calls go
 * straight to the adapter. The shared title field decides which row is highlighted. Row picks, the
 * left button, the right text and popup open and close are all reported through one optional
 * ActionListener.
 */
package com.torsaria.explore.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;

import java.util.List;

public class TopSelectDialog extends LinearLayout {


    /**
     * Package-visible views, filled in by initView during construction.
     */
    TextView content;
    ImageButton leftButton;
    TextView tvRight;
    View rlTitle;
    /**
     * Kept so the lazily created adapter can receive it; null until setList is called.
     */
    private List<String> list;
    private PopupWindow mPopupwindow;
    /**
     * Currently selected entry; rows whose text equals it are drawn as selected.
     */
    private String title;
    private ItemAdapter itemAdapter;
    private ActionListener actionListener;

    public TopSelectDialog(Context context) {
        this(context, null);
    }

    public TopSelectDialog( Context context,  AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopSelectDialog( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so this LinearLayout becomes the parent of the inflated views and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.dialog_top_select_title, this,true);

        rlTitle = findViewById(R.id.rl_title);
        leftButton = findViewById(R.id.ibtn_title_bar_left);
        tvRight=findViewById(R.id.tv_right);
        content = (TextView)findViewById(R.id.content);

        leftButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.leftClick();
            }
        });

        tvRight.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.rightClick();
            }
        });

        // A popup that is showing is dismissed. Otherwise it is built on first use and shown below
        // rlTitle. showPop fires only when the popup opens; closing reports through the dismiss
        // listener.
        content.setOnClickListener(v -> {
            if (mPopupwindow != null && mPopupwindow.isShowing()) {
                mPopupwindow.dismiss();
            } else {
                if (mPopupwindow == null) {
                    initPop();
                }
                mPopupwindow.showAsDropDown(rlTitle);
                if (actionListener != null) {
                    actionListener.showPop();
                }
            }
        });
    }

    /**
     * Runs only from the first content tap, so the list set at that moment becomes the adapter's
     * initial data.
     */
    private void initPop() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_top_select_pop, null, false);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new ItemAdapter(list);
        recyclerView.setAdapter(itemAdapter);

        mPopupwindow = generatePopupWindow(popView);
    }

    public PopupWindow generatePopupWindow(View collectionViewmage){
        PopupWindow windowPop = new PopupWindow(collectionViewmage, RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        windowPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Not outside-touchable and not focusable, so taps elsewhere do not close it; it closes on
        // a second content tap, a row pick or hidePop.
        windowPop.setOutsideTouchable(false);
        windowPop.setAnimationStyle(R.style.popup_animation);
        windowPop.setFocusable(false);
        // Every dismissal goes through this listener, so dismissPop fires whether the popup was
        // closed by a row, a toggle tap or hidePop.
        windowPop.setOnDismissListener(() -> {
            if (actionListener != null) {
                actionListener.dismissPop();
            }
        });
        return windowPop;
    }

    public interface ActionListener {
        void showPop();
        void dismissPop();
        void leftClick();
        void rightClick();
        void select(String item);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Before the popup exists the list is only stored; afterwards it replaces the adapter's data.
     */
    public void setList( List<String> list) {
        this.list = list;
        if (itemAdapter != null) {
            itemAdapter.setNewInstance(list);
        }
    }

    /**
     * The notify call rebinds the rows, so the highlight moves to the row matching the new title.
     */
    public void setTitle(String title) {
        this.title = title;
        if (content != null) {
            content.setText(title);
        }
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    public void setRightEnable(boolean isEnable){
        if(tvRight == null){
            return;
        }
        tvRight.setEnabled(isEnable);
    }

    public boolean isPopShow() {
        return mPopupwindow != null && mPopupwindow.isShowing();
    }

    public void hidePop() {
        if (mPopupwindow != null && mPopupwindow.isShowing()) {
            mPopupwindow.dismiss();
        }
    }

    public class ItemAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public ItemAdapter( List<String> data) {
            super(R.layout.dialog_top_select_item, data);
        }

        @Override
        protected void convert( BaseViewHolder helper,  final String item) {
            TextView name = helper.getView(R.id.name);
            name.setText(item);
            name.setSelected(TextUtils.equals(item, title));
            name.setOnClickListener(view -> {
                title = item;
                notifyDataSetChanged();
                mPopupwindow.dismiss();
                content.setText(item);
                if (actionListener != null) {
                    actionListener.select(item);
                }
            });
        }
    }
}
