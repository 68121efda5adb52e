/*
 * Lists picked images, each with a caption, and lets the user delete entries or open a full-screen
 * viewer. picTexts is both the adapter's data and the caption store. picPaths is a parallel list
 * of image paths that must stay index-aligned with it, because deletion removes the same index
 * from both. Edits are written back into the PicText models as the user types, and a listener is
 * told when the last entry has been deleted.
 */
package com.torsaria.explore.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.LookPicActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.other.PicText;
import com.torsaria.explore.util.EmptyUtils;

import java.util.ArrayList;

public class ChosePicTxtAdapter extends BaseQuickAdapter<PicText, BaseViewHolder> {
    private ArrayList<String> picPaths = new ArrayList<>();
    private ArrayList<PicText> picTexts = new ArrayList<>();
    private Context context;

    public void setOnDeleteAfter(OnDeleteAfter onDeleteAfter) {
        this.onDeleteAfter = onDeleteAfter;
    }

    /**
     * Optional; when it is null, emptying the list notifies nobody.
     */
    private ChosePicTxtAdapter.OnDeleteAfter onDeleteAfter;
    private boolean isCanDelete = false;

    /**
     * Defaults to editable mode, with the delete icon shown.
     */
    public ChosePicTxtAdapter(ArrayList<PicText> picTexts, ArrayList<String> picPaths, Context context) {
        this(picTexts, picPaths, context, true);
    }

    public ChosePicTxtAdapter(ArrayList<PicText> picTexts, ArrayList<String> picPaths, Context context, boolean isCanDelete) {
        super(R.layout.item_chose_pic_and_txt, picTexts);
        this.context = context;
        this.isCanDelete = isCanDelete;
        this.picTexts = picTexts;
        this.picPaths = picPaths;
    }

    @Override
    protected void convert(BaseViewHolder holder, PicText picText) {
        GlideApp.with(this.context).load(picText.getUrl()).placeholder(R.color.colorHit).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.color.colorHit).dontAnimate().into((ImageView)holder.getView(R.id.imageView));
        holder.getView(R.id.img_delete).setOnClickListener((view) -> {
            // Removes the same index from both lists, so the paths passed to the viewer stay
            // matched to the remaining captions.
            this.picPaths.remove(holder.getAdapterPosition());
            this.picTexts.remove(holder.getAdapterPosition());
            this.notifyItemRemoved(holder.getAdapterPosition());
            // Fires only after a deletion leaves picTexts empty.
            if (!EmptyUtils.isNotEmpty(this.picTexts) && this.onDeleteAfter != null) {
                this.onDeleteAfter.onEmpty();
            }

        });
        EditText et = (EditText)holder.getView(R.id.et_content);
        // Editable mode always shows the caption field, even when it is empty, so a caption can be
        // typed. Read-only mode hides the field when there is no text.
        if (this.isCanDelete) {
            if (TextUtils.isEmpty(picText.getTxt())) {
                et.setText("");
            } else {
                et.setText(picText.getTxt());
            }
        } else if (TextUtils.isEmpty(picText.getTxt())) {
            et.setText("");
            et.setVisibility(View.GONE);
        } else {
            et.setText(picText.getTxt());
            et.setVisibility(View.VISIBLE);
        }

        et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Writes each edit into the PicText at the holder's current position. A negative
            // position means the holder is no longer bound to an item, so the edit is ignored.
            public void afterTextChanged(Editable s) {
                int pos = holder.getAdapterPosition();
                if (s != null && pos >= 0) {
                    String str = s.toString();
                    ChosePicTxtAdapter.this.picTexts.get(pos).setTxt(str);
                }

            }
        });
        // The delete icon follows isCanDelete. Tapping the row opens the viewer at this item's
        // position with the full path list.
        holder.setVisible(R.id.img_delete, this.isCanDelete).itemView.setOnClickListener((view) -> {
            Intent intent = new Intent(this.context, LookPicActivity.class);
            intent.putExtra("startPos", holder.getAdapterPosition());
            intent.putStringArrayListExtra("imgUrls", this.picPaths);
            this.context.startActivity(intent);
        });
    }

    public interface OnDeleteAfter {
        void onEmpty();
    }
}
