/*
 * Wraps one child view from XML and swaps it with loading, empty and error views that are inflated
 * on first use. nowState records which view is showing. Each show method hides the view for that
 * state through hideNowView, builds its own view if needed, makes it visible and stores the new
 * state. The starting state comes from an XML attribute and is applied in onFinishInflate, once
 * the content child exists. Tapping the error text switches to loading and calls the reload
 * listener, which must later call a show method to leave loading.
 */
package com.torsaria.explore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;

public class StateLayout extends FrameLayout {
    /**
     * State codes, matched against the integer read from the XML state attribute.
     */
    public static final int CONTENT = 1;

    public static final int LOADING = 2;
    public static final int EMPTY = 3;
    public static final int ERROR = 4;
    public static final int EMPTYDATA = 5;

    /**
     * Optional texts from XML attributes; a null or empty value keeps the text already in the
     * inflated layout.
     */
    private String emptyStr;
    private String errorStr;
    private String loadingStr;

    /**
     * contentView is the single XML child; the other views stay null until their show method first
     * runs, then are reused.
     */
    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View emptyDataView;

    private int nowState;// 当前的状态

    public interface OnReLoadListener {
        void reLoad();
    }

    /**
     * May be null; it is called after an error tap, once the loading view is already visible.
     */
    OnReLoadListener onReLoadListener;

    public void setOnReLoadListener(OnReLoadListener onReLoadListener) {
        this.onReLoadListener = onReLoadListener;
    }

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
        // Indices into R.styleable.StateLayout: 0 empty text, 1 error text, 2 state, 3 loading text
        loadingStr = ta.getString(3);
        emptyStr = ta.getString(0);
        errorStr = ta.getString(1);
        // When the attribute is absent, the layout starts with the content shown.
        nowState = ta.getInt(2, CONTENT);
        // Layout previews in the editor always show the content child.
        if (isInEditMode()) {
            nowState = CONTENT;
        }
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The check runs before any state view is added, so only the XML children are counted and
        // child 0 is the content.
        if (getChildCount() > 1) {
            throw new IllegalStateException(getClass().getSimpleName() + " can host only one direct child");
        }

        contentView = getChildAt(0);

        // The child is hidden and initView shows the matching view; an EMPTYDATA or unknown start
        // state leaves nothing visible.
        if (nowState != CONTENT) {
            contentView.setVisibility(GONE);
            initView();
        }
    }

    private void initView() {
        switch (nowState) {
            case LOADING:
                showLoadingView();
                break;
            case ERROR:
                showErrorView();
                break;

            case EMPTY:
                showEmptyView();
                break;
            default:
                break;
        }
    }

    /**
     * Only the view for nowState is touched, so that view must already have been inflated.
     */
    private void hideNowView() {
        switch (nowState) {
            case LOADING:
                loadingView.setVisibility(View.GONE);
                break;
            case ERROR:
                errorView.setVisibility(View.GONE);
                break;

            case EMPTY:
                emptyView.setVisibility(View.GONE);
                break;

            case EMPTYDATA:
                emptyDataView.setVisibility(View.GONE);
                break;
            case CONTENT:
                contentView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void showContentView() {
        if (nowState != CONTENT) {
            hideNowView();
        }
        contentView.setVisibility(VISIBLE);
        nowState = CONTENT;
    }


    public void showLoadingView() {
        // Skipping hideNowView when the state already matches matters on the call from initView:
        // nowState is LOADING there but loadingView is still null.
        if (nowState != LOADING) {
            hideNowView();
        }
        if (loadingView == null) {
            // Inflated without a parent, then added as a later child, so the FrameLayout draws it
            // above the content.
            loadingView = LayoutInflater.from(getContext()).inflate(R.layout.statelayout_loading, null);
            TextView tv_loading = loadingView.findViewById(R.id.tv_loading);
            ImageView imgView = loadingView.findViewById(R.id.imgview);
            // The GIF is loaded only once, when the view is first built; DATA keeps the source
            // bytes in the disk cache.
            GlideApp.with(getContext()).asGif().load(R.drawable.gif_loading).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgView);
            if (!TextUtils.isEmpty(loadingStr)) {
                tv_loading.setText(loadingStr);
            }
            addView(loadingView);
        }
        loadingView.setVisibility(VISIBLE);
        nowState = LOADING;
    }


    public void showEmptyView() {
        if (nowState != EMPTY) {
            hideNowView();
        }
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.statelayout_empty, null);
            TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
            if (!TextUtils.isEmpty(emptyStr)) {
                tv_empty.setText(emptyStr);
            }
            addView(emptyView);
        }
        emptyView.setVisibility(VISIBLE);
        nowState = EMPTY;
    }

    public void showErrorView() {
        if (nowState != ERROR) {
            hideNowView();
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.statelayout_error, null);
            TextView tv_error = errorView.findViewById(R.id.tv_error);
            if (!TextUtils.isEmpty(errorStr)) {
                tv_error.setText(errorStr);
            }
            // Attached once, on first inflation; loading is shown before reLoad runs, so a
            // listener that answers synchronously still ends in its own state.
            tv_error.setOnClickListener(v -> {
                showLoadingView();
                if (onReLoadListener != null) {
                    onReLoadListener.reLoad();
                }
            });
            addView(errorView);
        }
        errorView.setVisibility(VISIBLE);
        nowState = ERROR;
    }

}
