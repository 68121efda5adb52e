/*
 * Bottom-sheet dialog for writing a text comment and attaching up to three images, then handing
 * both to a listener supplied by the caller. Callers build it with creat, which stores the
 * OnSendListener, and may call showHint to swap the hint before showing. The image button goes
 * through SendCommentImgDialogPermissionsDispatcher, which calls onAgreePermission once the camera
 * permission is held. That opens the Matisse picker with request code 105, and onActivityResult
 * turns the returned Uris into file paths appended to picPaths, the same list the grid adapter
 * shows and the send callback receives.
 */
package com.torsaria.explore.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.other.ChosePicAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.util.takepicture.FileUtils;
import com.torsaria.explore.util.takepicture.GlideEngine4;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class SendCommentImgDialog extends BaseBottomDialog {
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Shared by the adapter built in initImg and the send callback, so paths added here show in
     * the grid and are sent as the same list; onAgreePermission caps it at three.
     */
    List<String> picPaths = new ArrayList<>();
    ChosePicAdapter adapter;
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit_cmment_img;
    }
    /**
     * Must be set through creat before Send is tapped, because the click handler calls it without
     * a null check.
     */
    OnSendListener mListener;
    /**
     * Read in bindView, so showHint has to change it before the view is built for the new hint to
     * appear.
     */
    String base_hint = "留个脚印再走不迟";

    @Override
    public void bindView() {
        etComment.requestFocus();
        etComment.setHint(base_hint);
        // Starts disabled because the field is empty; the text watcher below is what enables it.
        tvSend.setEnabled(false);
        initImg();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s and trims it, so text made only of
                // whitespace keeps Send disabled.
                String content = etComment.getText().toString().trim();
                if(content==null||content.length()==0){
                    tvSend.setEnabled(false);
                }else {
                    tvSend.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSend.setOnClickListener(v -> {
            // Unlike the watcher check, this is not trimmed, so leading and trailing spaces reach
            // the listener as typed.
            String comment = etComment.getText().toString();
            if (!TextUtils.isEmpty(comment)) {
                mListener.send(comment, picPaths);
                dismiss();
            }
        });
    }

    public static SendCommentImgDialog creat(OnSendListener listener) {
        SendCommentImgDialog dialog = new SendCommentImgDialog();
        dialog.mListener = listener;
        return dialog;
    }

    public void showHint(FragmentManager fragmentManager, String hint) {
        base_hint = hint;
        show(fragmentManager, getFragmentTag());
    }

    public interface OnSendListener {
        void send(String comment, List<String> picPaths);
    }

    private void initImg() {
        recycler.setNestedScrollingEnabled(false);
        // Three columns, matching the three-image limit, so every pick fits in one row.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new ChosePicAdapter(picPaths, getContext(), true);
        recycler.setAdapter(adapter);
    }

    @OnClick(R.id.select_img)
    void selectImg() {
        SendCommentImgDialogPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
    }

    @Override
    public void onDestroyView() {
        // Clearing the field on teardown makes a reshown instance start empty; picPaths is not
        // cleared here.
        etComment.setText("");
        super.onDestroyView();
    }

    void onAgreePermission(){
        // With three paths already held, the picker is never opened.
        if (picPaths.size()>=3){
            Toast.makeText(getContext(), "最多选择3张", Toast.LENGTH_SHORT).show();
            return;
        }
        // maxSelectable shrinks with what is already chosen: with one path held, the picker allows
        // 3-1 = 2 more. capture(true) adds a camera entry that writes through the given
        // FileProvider authority, which is why the camera permission is checked first.
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.JPEG,MimeType.PNG))
                .countable(true)
                .maxSelectable(3-picPaths.size())
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true,"com.torsaria.explore.fileprovider"))
                .imageEngine(new GlideEngine4())
                .theme(R.style.Matisse_Dracula)
                .forResult(AppCode.CODE_ZHIFU_PHOTO);
    }

    void permissionFailed(){
        Toast.makeText(getContext(), "获取图库功能失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SendCommentImgDialogPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105 ties this to the forResult call above; cancelled or unrelated results leave picPaths
        // untouched.
        if (requestCode == AppCode.CODE_ZHIFU_PHOTO && resultCode == Activity.RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                // Each Uri is resolved to a filesystem path, so the listener receives plain path
                // strings.
                String rootPath = FileUtils.getRealFilePath(getContext(), uris.get(i));
                picPaths.add(rootPath);
            }
            adapter.notifyItemRangeInserted(picPaths.size() - uris.size(), uris.size());
            // The grid is only revealed once at least one image has come back.
            recycler.setVisibility(View.VISIBLE);
        }
    }
}
