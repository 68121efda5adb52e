/*
 * Collects the text, pictures, style and category tags, and region for one need, then packs them
 * into a NeedModel and opens NeedPreActivity with it. init reads the title and a numeric need type
 * from the launching intent. That number picks the input hint and, in toPre, the model's type and
 * whether a company code is attached. Adding pictures first passes the camera permission check in
 * NeedInfoActivityPermissionsDispatcher, which calls back onAgreeCamera or permissionCamreFailed.
 * The Matisse picker's result arrives in onActivityResult and is appended to picPaths. The region
 * label doubles as state: while it shows the placeholder, no region is chosen.
 */
package com.torsaria.explore.activity.need;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.adapter.needs.NeedTagAdapter;
import com.torsaria.explore.adapter.other.ChosePicTipAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.model.needs.NeedSelection;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.TimeUtils;
import com.torsaria.explore.util.takepicture.FileUtils;
import com.torsaria.explore.util.takepicture.GlideEngine4;
import com.torsaria.explore.view.dialog.SelectCityDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_need_info)
public class NeedInfoActivity extends BaseActivity implements ChosePicTipAdapter.OnAddPicListener {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.pic_recycler)
    RecyclerView picRecycler;
    @BindView(R.id.style_recycler)
    RecyclerView styleRecycler;
    @BindView(R.id.type_recycler)
    RecyclerView typeRecycler;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_cancel_location)
    ImageView ivCancelLocation;
    @BindView(R.id.card_location)
    CardView cardLocation;

    /**
     * Local file paths of the chosen pictures, seeded from the "img" extra in initPic and appended
     * in onActivityResult; toPre joins them into one string for the model.
     */
    private List<String> picPaths = new ArrayList<>();

    private ChosePicTipAdapter tipAdapter;
    private NeedTagAdapter styleAdapter;
    private NeedTagAdapter typeAdapter;
    /**
     * Need type from the "send_obj_other" extra, 0 when absent; SendNeedActivity sends 1, 2, 4, 5
     * or 6.
     */
    private int needType;

    /**
     * Created on the first tap of the location card and reused afterwards, so its listener is
     * attached only once.
     */
    private SelectCityDialog dialog;

    @Override
    protected void init() {
        // The "send_obj" extra is the label of the tapped option on the previous screen and
        // becomes this screen's title.
        String type = getIntent().getStringExtra("send_obj");
        needType = getIntent().getIntExtra("send_obj_other", 0);
        setTitle(type);
        TextView lastBtn = setRightTitle("生成");
        lastBtn.setSelected(true);
        lastBtn.setOnClickListener(v -> toPre());
        // initHit only changes the hint, while initPic, initStyle and initType create the adapters
        // that toPre and onActivityResult later read, so all of them must run here before any tap.
        initHit(needType);
        initPic();
        initStyle();
        initType();
    }

    /**
     * 预览
     */
    private void toPre() {
        // Checks run in this order and stop at the first failure with a toast: blank text, no
        // picture, no style tag, no category tag, then the region still showing its placeholder.
        String word = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            showToast("请填写内容");
            return;
        }
        if (picPaths.size() == 0) {
            showToast("至少上传一张图片");
            return;
        }
        // getSelectStr returning null means no tag is selected in that list.
        String style = styleAdapter.getSelectStr();
        if (style == null) {
            showToast("请选择风格标签");
            return;
        }
        String type = typeAdapter.getSelectStr();
        if (type == null) {
            showToast("请选择品类标签");
            return;
        }

        String city = tvLocation.getText().toString();
        // This literal must stay identical to the one cancelCity writes, or a cleared region would
        // pass the check.
        if (TextUtils.equals("选择地区", city)) {
            showToast("请选择地区");
            return;
        }

        //提交
        NeedModel needModel = new NeedModel();
        // Emoji are stripped before the text goes into the model; the blank check above ran on the
        // unfiltered text.
        needModel.setWord(StringUtils.filterEmoji(word));
        // Paths are joined into one string; NeedPreActivity splits them back with
        // EmptyUtils.stringsToList before uploading.
        needModel.setImgs(EmptyUtils.listToString(picPaths));
        needModel.setLabel(style);
        needModel.setSubject(type);
        needModel.setCity(city);
        needModel.setAddftime(TimeUtils.getNowNyr());
        // Types below 6 are kept as is, and below 4 the user's shop code is also attached as the
        // company; from 6 up the stored type is one less. Example: 1 gives type 1 with a company,
        // 5 gives type 5 without one, 6 gives type 5.
        if (needType < 6) {
            needModel.setType(needType);
            if (needType < 4) {
                CompanyModel company = new CompanyModel();
                company.setCode(AppConfig.getInstance().getUser().getShopcode());
                needModel.setCompany(company);
            }
        } else {
            needModel.setType(needType - 1);
        }
        Intent intent = new Intent(this, NeedPreActivity.class);
        // The model travels as the "send_obj" extra; NeedPreActivity reads it back with
        // getSerializableExtra.
        intent.putExtra("send_obj", needModel);
        startActivity(intent);
    }

    @OnClick(R.id.card_location)
    void selectCity() {
        if (dialog == null) {
            dialog = new SelectCityDialog();
            // The area code given to the listener is not used; only the display text is kept, and
            // the cancel icon appears so the choice can be undone.
            dialog.setSelectAreaListener((result, code) -> {
                tvLocation.setText(result);
                ivCancelLocation.setVisibility(View.VISIBLE);
            });
        }
        dialog.show(getSupportFragmentManager());
    }

    @OnClick(R.id.iv_cancel_location)
    void cancelCity() {
        // Writing the placeholder back is what marks the region as unset for toPre.
        tvLocation.setText("选择地区");
        ivCancelLocation.setVisibility(View.GONE);
    }

    @OnClick(R.id.returnHome)
    void returnHome() {
        Intent home = new Intent(this, MainActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//销毁目标Activity和它之上的所有Activity
        startActivity(home);
        finish();
    }

    private void initHit(int type) {
        // Type 0, the default when no extra was sent, and any value outside 1 to 7 keep the hint
        // from the layout.
        if (type == 0) return;
        switch (type) {
            case 1:
                etContent.setHint(R.string.need_hit_1);
                break;
            case 2:
                etContent.setHint(R.string.need_hit_2);
                break;
            case 3:
                etContent.setHint(R.string.need_hit_3);
                break;
            case 4:
                etContent.setHint(R.string.need_hit_4);
                break;
            case 5:
                etContent.setHint(R.string.need_hit_5);
                break;
            case 6:
                etContent.setHint(R.string.need_hit_6);
                break;
            case 7:
                etContent.setHint(R.string.need_hit_7);
                break;
        }
    }

    private void initPic() {
        // Pictures handed over by SendNeedActivity go into picPaths before the adapter is created.
        List<String> tempPic = getIntent().getStringArrayListExtra("img");
        if (EmptyUtils.isNotEmpty(tempPic)) {
            picPaths.addAll(tempPic);
        }
        picRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter receives picPaths and the cap AppCode.MAX_PIC_SIZE; onActivityResult appends
        // to picPaths and then notifies this adapter of the inserted range.
        tipAdapter = new ChosePicTipAdapter(this, picPaths, AppCode.MAX_PIC_SIZE);
        tipAdapter.setLayRes(R.layout.item_chose_pic_tip_need);
        tipAdapter.setListener(this);
        picRecycler.setAdapter(tipAdapter);
    }

    private void initStyle() {
        styleRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        styleAdapter = new NeedTagAdapter(false);
        styleAdapter.setList(NeedSelection.getStyles());
        styleRecycler.setAdapter(styleAdapter);
    }

    private void initType() {
        typeRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        typeAdapter = new NeedTagAdapter();
        typeAdapter.setList(NeedSelection.getTypes());
        typeRecycler.setAdapter(typeAdapter);
    }

    @Override
    public void onAddClick() {
        // Goes through the dispatcher so the camera permission is held before the picker, which
        // offers capture, opens; on denial permissionCamreFailed runs instead.
        NeedInfoActivityPermissionsDispatcher.onAgreeCameraWithPermissionCheck(this);
    }

    void onAgreeCamera() {
        // With the list full, the picker is not opened at all.
        if (AppCode.MAX_PIC_SIZE == picPaths.size()) {
            Toast.makeText(this, "图片最大数量不超过9", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the remaining slots can be picked, so with three paths held the limit is
        // MAX_PIC_SIZE minus three. Captured photos go through a FileProvider whose authority must
        // match the provider declared for the app. The request code is the one onActivityResult
        // checks.
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(AppCode.MAX_PIC_SIZE - picPaths.size())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.torsaria.explore.fileprovider"))
                .imageEngine(new GlideEngine4())
                .theme(R.style.Matisse_Dracula)
                .forResult(AppCode.CODE_ZHIFU_PHOTO);
    }

    void permissionCamreFailed() {
        showToast("获取图库功能失败");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can match its own request code and call onAgreeCamera or
        // permissionCamreFailed.
        NeedInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave picPaths untouched.
        if (requestCode == AppCode.CODE_ZHIFU_PHOTO) {
            if (resultCode == RESULT_OK) {
                List<Uri> mSelected = Matisse.obtainResult(data);
                for (int i = 0; i < mSelected.size(); i++) {
                    // Each returned content Uri is turned into a file path, since picPaths holds
                    // paths.
                    String path = FileUtils.getRealFilePath(this, mSelected.get(i));
                    picPaths.add(path);
                }
                // New items sit at the end: with 3 paths held and 2 picked, the size is 5 and the
                // range starts at 5 minus 2, position 3, for 2 items.
                tipAdapter.notifyItemRangeInserted(picPaths.size() - mSelected.size(), mSelected.size());
            }


        }
    }
}
