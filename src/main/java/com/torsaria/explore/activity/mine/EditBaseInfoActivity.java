/*
 * Lets the signed-in user change their nickname and avatar. init fills the form from the cached
 * user in AppConfig and sets up a TakePictureUtils picker; its callback stores the chosen file
 * path and shows a preview. Tapping the avatar passes through the permission dispatcher before the
 * picker opens. Tapping save checks the name and uploads the new image first if one was picked. It
 * then sends the update, and on success writes the values back to the cached user, posts an event
 * and closes the screen. Permission and activity results are forwarded to the dispatcher and the
 * picker so this flow can finish.
 */
package com.torsaria.explore.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.UpdataFileUtil;
import com.torsaria.explore.util.takepicture.TakePictureUtils;
import com.torsaria.explore.view.text.CustomStateText;
import com.tkk.api.RxEventProcessor;

import java.io.File;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_mine_edit)
public class EditBaseInfoActivity extends BaseActivity {

    @BindView(R.id.save)
    CustomStateText save;
    @BindView(R.id.head)
    ImageView head;

    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Built in init with cropping on and compression off. The result callbacks below call into it,
     * so it must exist before any result arrives.
     */
    public TakePictureUtils takePictureUtils;

    /**
     * Local path of a newly picked avatar. It stays null until the picker succeeds, and null tells
     * toSave to keep the current avatar value.
     */
    private String imgPath;


    @Override
    protected void init() {
        setTitle("个人信息");
        GlideApp.with(this)
                .load(AppConfig.getInstance().getUser().getUserBasic().getHeadportrait())
                .circleHead()
                .into(head);
        etName.setText(AppConfig.getInstance().getUser().getUserBasic().getNikename());

        takePictureUtils = TakePictureUtils.Builder.from(this)
                .isCompressor(false)
                .isTailor(true)
                .creat();
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void successful(File outputFile) {
                // Only an existing file replaces imgPath, so a missing output keeps the earlier
                // choice and the earlier preview.
                if (outputFile != null && outputFile.exists()) {
                    imgPath = outputFile.getPath();
                    GlideApp.with(EditBaseInfoActivity.this)
                            .load(imgPath)
                            .circleHead()
                            .into(head);
                }
            }

            @Override
            public void failed(int type, List<String> list) {
                showToast("图片获取出错");
            }
        });
    }

    @OnClick(R.id.head)
    void selectImg() {
        // If the camera permission is already held, this opens the picker at once. Otherwise it
        // requests the permission and continues from onRequestPermissionsResult.
        EditBaseInfoActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
    }

    void onAgreePermission() {
        takePictureUtils.getByMatisse();
    }

    void permissionFailed() {
        showToast("获取拍照功能失败");
    }

    @OnClick(R.id.save)
    void toSave() {
        // The name is trimmed first, so a name made only of spaces counts as empty and stops the
        // save.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入昵称");
            return;
        }
        // With no new image, the current avatar value is sent unchanged. With a new image, the
        // string returned by the upload becomes the avatar value passed to save.
        if (TextUtils.isEmpty(imgPath)) {
            save(name, AppConfig.getInstance().getUser().getUserBasic().getHeadportrait());
        } else {
            UpdataFileUtil.upLoadObservable(imgPath)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>() {
                        @Override
                        public void onCallBackSuccess(String data) {
                            save(name, data);
                        }
                    });
        }

    }

    private void save(final String name, final String img) {
        // name and img are final because the success callback reads them after the request
        // completes.
        HttpHeper.get().userService().updateUserinfo(name, img)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true,this) {
                    @Override
                    public void onCallBackSuccess(Object data) {
                        showSuccessToast("保存成功");
                        // The cached user changes only after the server accepts the update;
                        // upDataUser is then called and the event string is posted for listeners
                        // elsewhere.
                        AppConfig.getInstance().getUser().getUserBasic().setNikename(name);
                        AppConfig.getInstance().getUser().getUserBasic().setHeadportrait(img);
                        AppConfig.getInstance().upDataUser();
                        RxEventProcessor.get().post("edit_userinfo_succcess");
                        clearFinish();
                    }
                });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission result goes to both the dispatcher and the picker. The dispatcher reacts
        // only to its own request code.
        EditBaseInfoActivityPermissionsDispatcher.onRequestPermissionsResult(EditBaseInfoActivity.this, requestCode, grantResults);
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the picker, which started the picking flow through
        // getByMatisse.
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);
    }
}
