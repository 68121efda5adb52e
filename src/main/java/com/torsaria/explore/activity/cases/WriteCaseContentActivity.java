/*
 * Lets the user write a case post and publish it: a title, body text, one cover image, and up to
 * 30 content images, each with a caption. Both image pickers go through the camera-permission
 * check in WriteCaseContentActivityPermissionsDispatcher and then open Matisse. onActivityResult
 * uses the request code to tell the two picks apart, filling pageUrl for the cover or the parallel
 * lists picTexts and picPaths for content images. toCommit validates the input, uploads the cover
 * and content images in one call, puts the returned URLs into the CaseInfoModel it was given, and
 * submits it.
 */
package com.torsaria.explore.activity.cases;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.other.ChosePicTxtAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.cases.CaseInfoModel;
import com.torsaria.explore.model.other.PicText;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.UpdataFileUtil;
import com.torsaria.explore.util.takepicture.FileUtils;
import com.torsaria.explore.util.takepicture.GlideEngine4;
import com.tkk.api.RxEventProcessor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_case_write_next)
public class
WriteCaseContentActivity extends BaseActivity {

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.picRecycler)
    RecyclerView picRecycler;
    @BindView(R.id.selectPic)
    TextView selectPic;
    TextView send;
    @BindView(R.id.pageImg)
    ImageView pageImg;
    /**
     * Kept in step with picPaths: each content pick appends one PicText (the path plus an empty
     * caption) and one path, so index i in both lists is the same image.
     */
    ArrayList<PicText> picTexts = new ArrayList<>();
    ArrayList<String> picPaths = new ArrayList<>();
    /**
     * Local file path of the cover; it stays null until a cover is picked, and toCommit refuses to
     * publish without it.
     */
    String pageUrl;
    ChosePicTxtAdapter adapter;
    /**
     * Read from the "send_obj" extra in init; toCommit only adds title, content, captions and
     * image URLs to it, so the launching intent must carry it.
     */
    private CaseInfoModel caseInfoModel;

    @Override
    protected void init() {
        setTitle("案例发布");
        send = setRightTitle("发布");
        send.setEnabled(true);
        send.setSelected(true);
        caseInfoModel = (CaseInfoModel) getIntent().getSerializableExtra("send_obj");
        picRecycler.setNestedScrollingEnabled(false);
        picRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChosePicTxtAdapter(picTexts, picPaths, this);
        picRecycler.setAdapter(adapter);
        // Touching the scroll area takes focus away from both text fields; returning false leaves
        // the touch unconsumed, so scrolling still works.
        findViewById(R.id.scroll).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                title.clearFocus();
                content.clearFocus();
                return false;
            }
        });
    }

    @OnClick(R.id.btn_title_bar_right)
    void toCommit() {
        String titles = title.getText().toString().trim();
        String contents = content.getText().toString().trim();
        if (TextUtils.isEmpty(titles)) {
            showToast("请填写标题");
            return;
        }
        if (TextUtils.isEmpty(contents)) {
            showToast("请填写正文");
            return;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            showToast("请选择封面图");
            return;
        }
        // Each check stops at the first missing item, so the user sees one message at a time, in
        // the order title, body, cover, images.
        if (!EmptyUtils.isNotEmpty(picPaths)) {
            showToast("请选择图片");
            return;
        }
        // Captions are collected in list order, one per content image, so they line up with the
        // URLs that come back in the same order.
        List<String> txt = new ArrayList<>();
        for (int i = 0; i < picTexts.size(); i++) {
            txt.add(picTexts.get(i).getTxt());
        }
        caseInfoModel.setWords(EmptyUtils.listToString(txt));
        caseInfoModel.setTitle(titles);
        caseInfoModel.setContent(contents);
        // the cover image is uploaded first, followed by the content images
        picPaths.add(0, pageUrl);
        // addCase is only built after the upload emits. For paths [cover, a, b] and result [u0,
        // u1, u2], indexurl becomes u0 and urls is built from [u1, u2]. If the result data is
        // empty, the case is still submitted, without image URLs.
        UpdataFileUtil.upLoadObservable("", picPaths).flatMap(resultM -> {
            if (EmptyUtils.isNotEmpty(resultM.getData())) {
                List<String> images = resultM.getData();
                String indexurl = images.get(0);
                images.remove(indexurl);
                caseInfoModel.setIndexurl(indexurl);
                caseInfoModel.setUrls(EmptyUtils.listToString(images));
            }
            return HttpHeper.get().caseService().addCase(caseInfoModel);
        }).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack(true, this) {
            @Override
            public void onCallBackSuccess(Object obj) {
                // Other listeners get the "case_send_success" event before this screen closes.
                WriteCaseContentActivity.this.showSuccessToast("发布成功");
                RxEventProcessor.get().post("case_send_success");
                WriteCaseContentActivity.this.clearFinish();
            }
        });
        // Removes the first match, which is the cover inserted at index 0, so picPaths lines up
        // with picTexts again.
        picPaths.remove(pageUrl);
    }

    @OnClick(R.id.selectPage)
    void selecPage() {
        WriteCaseContentActivityPermissionsDispatcher.onAgreePermissionPageWithPermissionCheck(this);
    }

    @OnClick(R.id.selectPic)
    void seletPic() {
        WriteCaseContentActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
    }

    /**
     * Caps the picker so the total never goes over 30: with 12 images already chosen,
     * maxSelectable is 18, and at exactly 30 only the toast is shown. Results arrive under request
     * code 105.
     */
    void onAgreePermission() {
        if (picPaths.size() == 30) {
            Toast.makeText(this, "图片最大数量不超过30", Toast.LENGTH_SHORT).show();
        } else {
            Matisse.from(this)
                    .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)  //是否显示数字
                    .maxSelectable(30 - picPaths.size())   //选择图片上限
                    .capture(true)  //是否使用相机
                    .captureStrategy(
                            new CaptureStrategy(true, "com.torsaria.explore.fileprovider"))
                    .imageEngine(new GlideEngine4())// 图片加载引擎
                    .theme(R.style.Matisse_Dracula).forResult(AppCode.CODE_ZHIFU_PHOTO);
        }
    }

    /**
     * Picks exactly one image, with the camera allowed, and answers under request code 1001; a new
     * pick replaces the earlier cover.
     */
    void onAgreePermissionPage() {
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)  //是否显示数字
                .maxSelectable(1)   //选择图片上限
                .capture(true)  //是否使用相机
                .captureStrategy(new CaptureStrategy(true, "com.torsaria.explore.fileprovider"))
                .imageEngine(new GlideEngine4())// 图片加载引擎
                .theme(R.style.Matisse_Dracula).forResult(1001);
    }

    void permissionFailed() {
        showToast("获取拍照功能失败");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WriteCaseContentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppCode.CODE_ZHIFU_PHOTO && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (int i = 0; i < mSelected.size(); i++) {
                String result = FileUtils.getRealFilePath(this, mSelected.get(i));
                picTexts.add(new PicText(result, ""));
                picPaths.add(result);
            }
            // Announces only the new rows: with 3 existing items and 2 picked, the size is 5 and
            // the range starts at 5 - 2 = 3 for 2 items.
            adapter.notifyItemRangeInserted(picTexts.size() - mSelected.size(), mSelected.size());
        }
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            List<Uri> mSelected2 = Matisse.obtainResult(data);
            // Only the first URI is used, matching maxSelectable(1); the path is shown in pageImg
            // and kept for upload.
            String result = FileUtils.getRealFilePath(this, mSelected2.get(0));
            GlideApp.with(this).load(result).into(pageImg);
            pageUrl = result;
        }
    }


}
