/*
 * Screen for posting a new question, with a title field and live character count, an optional
 * body, and type and style chosen from pickers filled from NeedSelection. The user can attach up
 * to four pictures through a camera-permission check and the Matisse picker. On submit the
 * pictures are uploaded first. The question is then sent with the returned image references and
 * the type and style as a label, a success event is posted, and the screen closes.
 */
package com.torsaria.explore.activity.homepage.question;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.other.ChosePicTipAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.cases.QuestionModel;
import com.torsaria.explore.model.needs.NeedSelection;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.PickerViewProvider;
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

@ActivityInfo(layout = R.layout.activity_question_edit)
public class EditQuestionActivity extends BaseActivity implements ChosePicTipAdapter.OnAddPicListener {


    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_tip)
    TextView etTip;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.typeName)
    TextView typeName;
    @BindView(R.id.selectType)
    LinearLayout selectType;
    @BindView(R.id.styleName)
    TextView styleName;
    @BindView(R.id.selectStyle)
    LinearLayout selectStyle;
    @BindView(R.id.picRecycler)
    RecyclerView picRecycler;
    private TextView send;
    /**
     * Each picker is created on first tap and reused after that.
     */
    private OptionsPickerView pvType, pvStyle;
    private int MAX_PIC = 4;
    /**
     * Copies of the NeedSelection lists; the picker's selected index refers to these copies.
     */
    private List<String> typeStrs = new ArrayList<>(NeedSelection.getTypes());
    private List<String> styleStrs = new ArrayList<>(NeedSelection.getStyles());
    private List<String> picPaths = new ArrayList<>();
    /**
     * Both start empty, so an unchosen type or style adds nothing to the label.
     */
    private String typeStr = "", styleStr = "";
    private ChosePicTipAdapter tipAdapter;


    @Override
    protected void init() {
        setTitle("提问");

        send = setRightTitle("发布");
        send.setEnabled(false);
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length against 50, so "  ab " shows 2/50; the
                // over-limit toast instead tests the untrimmed length.
                etTip.setText(s.toString().trim().length() + "/50");
                // Enables submit the first time the trimmed title is non-empty; nothing here
                // disables it again, so toCommit rechecks the title.
                if ( !send.isEnabled()&& s.toString().trim().length() > 0){
                    send.setEnabled(true);
                    send.setSelected(true);
                }

                if (s.toString().length() > 50){
                    Toast.makeText(EditQuestionActivity.this,"字数超出限制",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        picRecycler.setNestedScrollingEnabled(false);
        // Four columns to match MAX_PIC; the adapter shares picPaths and the same limit.
        picRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        tipAdapter = new ChosePicTipAdapter(this, picPaths, MAX_PIC);
        tipAdapter.setListener(this);
        picRecycler.setAdapter(tipAdapter);
    }

    /**
     * Bound to the title bar's right button by the binding class.
     */
    @OnClick(R.id.btn_title_bar_right)
    void toCommit() {
       String title = etTitle.getText().toString().trim();
       // The body may be empty; only the title is required.
       String content = etContent.getText().toString().trim();
       if(TextUtils.isEmpty(title)){
           showToast("请输入问题");
           return;
       }
       // Label examples: type "A" with no style gives "A", "A" and "B" give "A,B", and neither
       // gives an empty label.
       QuestionModel questionModel = new QuestionModel();
       questionModel.setTitle(title);
       questionModel.setContent(content);
       // Join type and style with a comma only when both are chosen
       questionModel.setLabel(TextUtils.isEmpty(typeStr)||TextUtils.isEmpty(styleStr)?typeStr+styleStr:typeStr+","+styleStr);


        UpdataFileUtil.upLoadObservable("", picPaths).flatMap(result -> {
            // Images are set only when the upload returned a non-empty list.
            if (EmptyUtils.isNotEmpty(result.getData()))
                questionModel.setImages(EmptyUtils.listToString(result.getData()));
            return HttpHeper.get().caseService().sendQuestion(questionModel);
        }).compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true,this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        showToast("提交成功");
                        RxEventProcessor.get().post("question_send_success");
                        clearFinish();
                    }
                });
    }

    @OnClick(R.id.selectType)
    void selectType() {
        if (pvType == null) {
            // Only options1, the first-column index into typeStrs, is used; the chosen text is
            // displayed and stored for the label.
            pvType = PickerViewProvider.getNeedsTypeName(this, typeStrs, (options1, options2, options3, v) -> {
                typeStr = typeStrs.get(options1);
                typeName.setText(typeStr);
            });
        }
        pvType.show();
    }

    @OnClick(R.id.selectStyle)
    void selectStyle() {
        if (pvStyle == null) {
            // Works like the type picker, but over styleStrs, built with the same getNeedsTypeName
            // helper.
            pvStyle = PickerViewProvider.getNeedsTypeName(this, styleStrs, (options1, options2, options3, v) -> {
                styleStr = styleStrs.get(options1);
                styleName.setText(styleStr);
            });
        }
        pvStyle.show();
    }

    /**
     * Called by the dispatcher once camera permission is held. With three pictures attached the
     * picker allows one more; at four it shows the limit toast instead.
     */
    void onAgreePermission() {
        if (MAX_PIC == picPaths.size()) {
            Toast.makeText(this, "图片最大数量不超过" + MAX_PIC, Toast.LENGTH_SHORT).show();
            return;
        }
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(MAX_PIC - picPaths.size())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.torsaria.explore.fileprovider"))
                .imageEngine(new GlideEngine4())
                .theme(R.style.Matisse_Dracula)
                .forResult(AppCode.CODE_ZHIFU_PHOTO);
    }

    void permissionFailed() {
        showToast("获取拍照功能失败");
    }

    @Override
    public void onAddClick() {
        // Permission check first; the dispatcher decides between opening the picker and reporting
        // failure.
        EditQuestionActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EditQuestionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppCode.CODE_ZHIFU_PHOTO) {
            if (resultCode == RESULT_OK) {
                // Paths are appended and the adapter is told about the new tail range: two
                // existing pictures plus one picked inserts at position 2.
                List<Uri> imgPath = Matisse.obtainResult(data);
                for (int i = 0; i < imgPath.size(); i++) {
                    String path = FileUtils.getRealFilePath(this, imgPath.get(i));
                    picPaths.add(path);
                }
                tipAdapter.notifyItemRangeInserted(picPaths.size() - imgPath.size(), imgPath.size());
            }
        }
    }

}
