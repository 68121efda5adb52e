/*
 * Collects a real name, an ID number and two ID-card photos, then uploads the photos and submits
 * everything. Both image views share one picker helper; the type field records which view started
 * the pick so successful() knows where to put the returned file. The submit button is enabled only
 * when all four values are non-empty, and this is rechecked on each text change and after each
 * picked image. On submit the two paths are uploaded first, then entries 0 and 1 of the upload
 * result go to authCommit as front and back; success posts an "auth_commit" event and closes the
 * screen. Permission and activity results are forwarded to the helper so it can finish a pick.
 */
package com.torsaria.explore.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.UpdataFileUtil;
import com.torsaria.explore.util.takepicture.TakePictureUtils;
import com.torsaria.explore.view.dialog.TipDialogUtil;
import com.tkk.api.RxEventProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc 提交认证信息
 */
@ActivityInfo(layout = R.layout.activity_commit_auth)
public class CommitAuthActivity extends BaseActivity implements TakePictureUtils.TakePictureListener {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.face_tip)
    ImageView faceTip;
    @BindView(R.id.iv_side)
    ImageView ivSide;
    @BindView(R.id.side_tip)
    ImageView sideTip;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Set just before each pick and read when the result arrives, so it must not change in
     * between.
     */
    private int type = 0;//0 front side  1 back side
    public TakePictureUtils takePictureUtils;

    private String faceImg, sideImg;

    @Override
    protected void init() {
        setTitle("认证");
        // Starts disabled because no field or image is filled yet.
        commit.setEnabled(false);
        commit.setSelected(false);
        takePictureUtils = TakePictureUtils.Builder.from(this)
                .isCompressor(false)
                .isTailor(false)
                .creat();
        takePictureUtils.setTakeCallBacklistener(this);
        // The picture dialog is posted through ivFace with a 500 ms delay instead of being shown
        // directly during init.
        ivFace.postDelayed(() -> {
            TipDialogUtil.showPictureDialog(this);
        }, 500);
    }

    @OnClick({R.id.iv_face, R.id.iv_side})
    void selectImg(View v) {
        // Any clicked id other than iv_face is treated as the back side.
        this.type = v.getId() == R.id.iv_face ? 0 : 1;
        takePictureUtils.getByMatisse();
    }

    @OnClick(R.id.commit)
    void commitInfo() {
        // Repeats the button's own checks; the first empty value shows its own toast and stops the
        // submit.
        final String name = this.name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }
        final String code = this.code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(faceImg)) {
            showToast("请选择身份证正面");
            return;
        }
        if (TextUtils.isEmpty(sideImg)) {
            showToast("请选择身份证背面");
            return;
        }
        // Order matters: the front path goes first and the back path second, because the flatMap
        // below reads result entries 0 and 1 in that order.
        List<String> files = new ArrayList<>();
        files.add(faceImg);
        files.add(sideImg);
        UpdataFileUtil.upLoadObservable("", files)
                .flatMap((dataList) -> HttpHeper.get().userService().authCommit(name, code, dataList.getData().get(0), dataList.getData().get(1)))
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true, this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        showSuccessToast("上传成功，请等待后台审核");
                        // Posts a named event so other listeners can react to the new submission.
                        RxEventProcessor.get().post("auth_commit");
                        clearFinish();
                    }

                    @Override
                    public void onCallBackError() {
                        showToast("提交失败");
                    }
                });
    }

    @Override
    public void successful(File file) {
        // Picking a side again replaces that side's preview and stored path.
        if (type == 0) {
            GlideApp.with(this).load(file).into(ivFace);
            faceTip.setVisibility(View.VISIBLE);
            faceImg = file.getPath();
        } else {
            GlideApp.with(this).load(file).into(ivSide);
            sideTip.setVisibility(View.VISIBLE);
            sideImg = file.getPath();
        }
        // The button state also depends on the images, so it is rechecked here and not only on
        // text changes.
        updateCommitState();
    }

    /**
     * Also wired by the binding class to fire on every edit of the name and code fields.
     */
    @OnTextChanged({R.id.name, R.id.code})
    void updateCommitState() {
        final String name = this.name.getText().toString().trim();
        final String code = this.code.getText().toString().trim();
        if (TextUtils.isEmpty(faceImg) || TextUtils.isEmpty(sideImg) || TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
            commit.setEnabled(false);
            commit.setSelected(false);
        } else {
            commit.setEnabled(true);
            commit.setSelected(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the picker helper can continue once permissions are granted.
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper can turn the returned intent into a file and call successful().
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void failed(int requestCode, List<String> noPermissions) {

    }
}
