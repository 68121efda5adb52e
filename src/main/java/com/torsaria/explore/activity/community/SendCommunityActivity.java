/*
 * Screen for composing and publishing a community post: text, a category label, an optional city,
 * and either pictures up to a set limit or one short video. resourceType records which kind of
 * media the post holds. It decides whether the add button first asks for a kind, which picker
 * opens after the camera permission check, and which upload path commitContent takes. Picker
 * results return through onActivityResult into picPaths or videoPath. Publishing uploads the media
 * first, then sends the post with the returned file references, and on success posts an update
 * event and closes.
 */
package com.torsaria.explore.activity.community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.other.ChosePicTipAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.community.DynamicModel;
import com.torsaria.explore.net.HttpConfig;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.net.callback.CommonResult;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.UpdataFileUtil;
import com.torsaria.explore.util.takepicture.FileUtils;
import com.torsaria.explore.util.takepicture.GlideEngine4;
import com.torsaria.explore.view.dialog.SelectCityDialog;
import com.torsaria.explore.view.dialog.SelectMediaDialog;
import com.torsaria.explore.view.dialog.TopSelectDialog;
import com.tkk.api.RxEventProcessor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as the top bar's listener (back, publish, category pick, popup show and hide) and as the
 * add-picture callback of the grid adapter.
 */
@ActivityInfo(layout = R.layout.activity_community_send)
public class SendCommunityActivity extends BaseActivity implements TopSelectDialog.ActionListener, ChosePicTipAdapter.OnAddPicListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_content)
    EditText content;
    private ChosePicTipAdapter tipAdapter;

    @BindView(R.id.top)
    TopSelectDialog top;
    @BindView(R.id.mask_layer)
    View maskLayer;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_location_delete)
    ImageView ivLocationDelete;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.cover_delete)
    ImageView coverDelete;
    /**
     * Category label stored on the post; it starts from the send_obj extra and is replaced
     * whenever the top bar reports a pick.
     */
    private String type;
    /**
     * Both dialogs are built on first use and then reused, so their listeners are attached only
     * once.
     */
    private SelectCityDialog dialog;
    private SelectMediaDialog selectMediaDialog;
    private String cityStr;

    private List<String> picPaths = new ArrayList<>();//添加的图片
    private String videoPath;//添加的视频
    /**
     * -1 means no media kind is chosen yet, which makes the add button ask for one.
     */
    private int resourceType = -1;//资源类型  0 图片，1短视频

    @Override
    protected void init() {
        type = getIntent().getStringExtra("send_obj");
        top.setActionListener(this);
        // Pictures handed over by the caller preload the grid and fix the media kind to pictures.
        ArrayList<String> list = getIntent().getStringArrayListExtra("send_obj_other");
        if (EmptyUtils.isNotEmpty(list)) {
            picPaths.addAll(list);
            resourceType = 0;
        }
        String[] language = getResources().getStringArray(R.array.community_tab);
        top.setList(Arrays.asList(language));
        maskLayer.setOnClickListener(view -> top.hidePop());
        top.setTitle(type);
        // Publish stays disabled until the text box holds non-blank text; the watcher below
        // re-checks this on every edit.
        top.setRightEnable(false);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String contentS = content.getText().toString().trim();
                if (contentS == null || contentS.length() == 0) {
                    top.setRightEnable(false);
                } else {
                    top.setRightEnable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initPic();
    }

    private void initPic() {
        // Three-column grid whose adapter is given picPaths and the picture limit.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        tipAdapter = new ChosePicTipAdapter(this, picPaths, AppCode.MAX_PIC_SIZE);
        tipAdapter.setListener(this);
        recycler.setAdapter(tipAdapter);
        //删除图片后，图片资源类型 重置为 -1
        tipAdapter.setOnDeleteAfter(() -> {
            resourceType = -1;
        });
    }


    @Override
    public void onAddClick() {
        // With no kind chosen, the chooser sets one and then runs the permission check. Otherwise
        // the check runs at once, and the existing kind decides which picker opens.
        if (resourceType == -1) {
            if (selectMediaDialog == null) {
                selectMediaDialog = new SelectMediaDialog();
                selectMediaDialog.setAction(new SelectMediaDialog.Action() {
                    @Override
                    public void selectVideo() {
                        resourceType = 1;
                        SendCommunityActivityPermissionsDispatcher.onAgreeCameraWithPermissionCheck(SendCommunityActivity.this);
                    }

                    @Override
                    public void selectPic() {
                        resourceType = 0;
                        SendCommunityActivityPermissionsDispatcher.onAgreeCameraWithPermissionCheck(SendCommunityActivity.this);
                    }
                });
            }
            selectMediaDialog.show(getSupportFragmentManager());
        } else {
            SendCommunityActivityPermissionsDispatcher.onAgreeCameraWithPermissionCheck(SendCommunityActivity.this);
        }
    }

    @OnClick(R.id.cover_delete)
    void deleteCover() {
        // Removing the video shows the picture grid again and clears the kind, so the next add
        // click asks for a kind afresh.
        rlCover.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        videoPath = null;
        resourceType = -1;
    }

    void commitContent() {
        // The blank check runs on the text after filterEmoji, so text that the filter empties is
        // refused with a toast.
        String contentS = StringUtils.filterEmoji(content.getText().toString().trim());
        if (TextUtils.isEmpty(contentS)) {
            showToast("请输入内容");
            return;
        }
        DynamicModel model = new DynamicModel();
        model.setContent(contentS);
        model.setLabel(type);
        // The delete icon becomes visible only after a city is picked, so its visibility stands
        // for whether a location is set.
        if (ivLocationDelete.getVisibility() == View.VISIBLE) {
            model.setLocal(tvLocation.getText().toString());
        }
        Observable<CommonResult<List<String>>> observable;
        // The video branch is taken only when the kind is video and a file path exists; every
        // other case uploads picPaths as pictures.
        if (resourceType == 1 && !TextUtils.isEmpty(videoPath)) {
            model.setType(2);
            observable = UpdataFileUtil.upLoadFile(videoPath)
                    .map(listCommonResult -> {
                        List<String> list = new ArrayList<>();
                        list.add(listCommonResult.getData());
                        CommonResult<List<String>> listCommonResult1 = new CommonResult<>(list);
                        if (TextUtils.isEmpty(listCommonResult.getData())) {
                            listCommonResult1.setStatus(201);
                            listCommonResult1.setMessage("短视频上传失败");
                        } else {
                            listCommonResult1.setStatus(HttpConfig.HTTP_SUCCESS);
                        }
                        return listCommonResult1;
                    });
        } else {
            model.setType(1);
            observable = UpdataFileUtil.upLoadObservable("", picPaths);
        }
        // A non-success upload result is passed on unchanged instead of posting. On success, the
        // first reference becomes the video, or all references joined by listToString become the
        // image field, and then addDynamic is called. An empty data list still posts, without
        // media.
        observable.flatMap((Function<CommonResult<List<String>>, ObservableSource<CommonResult>>) listCommonResult -> {
                    if (listCommonResult.getStatus() != HttpConfig.HTTP_SUCCESS) {
                        return Observable.<CommonResult>just(listCommonResult);
                    }
                    if (EmptyUtils.isNotEmpty(listCommonResult.getData())) {
                        List<String> upLoadImg = listCommonResult.getData();
                        if (model.getType() == 2) {
                            model.setVideo(upLoadImg.get(0));
                        } else {
                            model.setImgs(EmptyUtils.listToString(upLoadImg));
                        }
                    }
                    return HttpHeper.get().caseService().addDynamic(model);
                })
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>(true, this) {
                    @Override
                    public void onCallBackSuccess(String o) {
                        showSuccessToast("发布成功");
                        // Posts the update event on RxEventProcessor before the screen is closed.
                        RxEventProcessor.get().post("dynamic_update");
                        clearFinish();
                    }
                });
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }


    @Override
    public void rightClick() {
        commitContent();
    }

    @Override
    public void select(String s) {
        type = s;
    }

    @Override
    public void showPop() {
        // Returning early when the mask is already shown keeps the fade-in from replaying;
        // dismissPop does the same for the fade-out.
        if (maskLayer.getVisibility() == View.VISIBLE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        maskLayer.startAnimation(animation);
        maskLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissPop() {
        if (maskLayer.getVisibility() == View.GONE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        maskLayer.startAnimation(animation);
        maskLayer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // An open category popup takes the back press first; only the next press leaves the
        // screen.
        if (top.isPopShow()) {
            top.hidePop();
            return;
        }
        super.onBackPressed();
    }

    void onAgreeCamera() {
        // For pictures, the picker offers only the remaining slots. For example, with a limit of 9
        // and 4 pictures chosen, maxSelectable gets 5. At the limit a toast is shown instead.
        if (resourceType == 0) {
            if (AppCode.MAX_PIC_SIZE == picPaths.size()) {
                Toast.makeText(this, "图片最大数量不超过9", Toast.LENGTH_SHORT).show();
                return;
            }
            Matisse.from(SendCommunityActivity.this)
                    .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .maxSelectable(AppCode.MAX_PIC_SIZE - picPaths.size())
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true, "com.torsaria.explore.fileprovider"))
                    .imageEngine(new GlideEngine4())
                    .theme(R.style.Matisse_Dracula)
                    .forResult(AppCode.CODE_ZHIFU_PHOTO);
        } else {
            // Any other kind opens a video-only picker limited to one item, whose result returns
            // under request code 106.
            Matisse.from(SendCommunityActivity.this)
                    .choose(MimeType.ofVideo())
                    .showSingleMediaType(true)
                    .addFilter(new Filter() {
                        @Override
                        protected Set<MimeType> constraintTypes() {
                            return MimeType.ofVideo();
                        }

                        @Override
                        public IncapableCause filter(Context context, Item item) {
                            // Items whose duration exceeds 30000 are marked unselectable with a
                            // reason; returning null lets the item be picked.
                            if (item.duration > 30 * 1000) {
                                return new IncapableCause("时长超过30秒");
                            }
                            return null;
                        }
                    })
                    .maxSelectable(1)
                    .imageEngine(new GlideEngine4())
                    .theme(R.style.Matisse_Dracula)
                    .forResult(106);
        }
    }

    /**
     * Called by the permission dispatcher when the camera permission is denied.
     */
    void permissionCamreFailed() {
        showToast("获取图库功能失败");
    }

    @OnClick(R.id.iv_location_delete)
    void deleteLocation() {
        // Restores the placeholder text and hides the delete icon, which drops the location from
        // the next post.
        tvLocation.setText("选择城市");
        ivLocationDelete.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_location)
    void toLocation() {
        if (dialog == null) {
            dialog = new SelectCityDialog();
            // The first value of the pick is shown as the city; the second is ignored.
            dialog.setSelectAreaListener((s, s1) -> {
                tvLocation.setText(s);
                ivLocationDelete.setVisibility(View.VISIBLE);
            });
        }
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the dispatcher, which opens the picker when the permission is
        // granted.
        SendCommunityActivityPermissionsDispatcher.onRequestPermissionsResult(SendCommunityActivity.this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New paths are appended in pick order, and only the new range is announced. For example,
        // 2 existing plus 3 picked gives 5 paths and an insert of 3 items from position 2.
        if (requestCode == AppCode.CODE_ZHIFU_PHOTO && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (int a = 0; a < mSelected.size(); a++) {
                String path = FileUtils.getRealFilePath(SendCommunityActivity.this, mSelected.get(a));
                picPaths.add(path);
            }
            tipAdapter.notifyItemRangeInserted(picPaths.size() - mSelected.size(), mSelected.size());
        }
        if (requestCode == 106 && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            // The picker allows one item, so only the first result is read.
            Uri uri = mSelected.get(0);
            videoPath = FileUtils.getRealFilePath(this, uri);
            // The cover replaces the grid only when a file path could be resolved.
            if (!TextUtils.isEmpty(videoPath)) {
                recycler.setVisibility(View.GONE);
                rlCover.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(videoPath).into(coverImg);
            }
        }
        // Runs after every result, including a cancelled pick, so a first pick that adds nothing
        // clears the kind and the chooser appears again.
        if (picPaths.size() == 0 && TextUtils.isEmpty(videoPath)) {
            resourceType = -1;
        }
    }
}
