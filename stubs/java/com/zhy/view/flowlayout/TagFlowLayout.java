/* Stand-in for hongyangAndroid FlowLayout's TagFlowLayout (com.zhy:flowlayout-lib, not served here):
 * a FlowLayout filled from a TagAdapter, rebuilt on notifyDataChanged, with a tag click listener. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    /**
     * Tags only become clickable once a listener is set, so without one a tap on a tag reaches the
     * surrounding view (e.g. a list item).
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            listenTo(getChildAt(i), i);
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = viewOf(mTagAdapter, i);
            addView(tagView);
            if (mOnTagClickListener != null) {
                listenTo(tagView, i);
            }
        }
    }

    private <T> View viewOf(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void listenTo(View tagView, int position) {
        tagView.setOnClickListener(v -> mOnTagClickListener.onTagClick(v, position, this));
    }
}
