/*
 * Screen for answering a question passed in the launching intent. It shows the question title and
 * keeps the submit button enabled only while the answer text has non-whitespace content. The user
 * can attach up to four pictures through a camera-permission check followed by the Matisse picker.
 * Picked paths build up in picPaths, which the grid adapter shares, and on submit they are
 * uploaded before the answer is sent with the returned image references.
 */
package com.torsaria.explore.activity.homepage.question;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.other.ChosePicTipAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.cases.AnswerModel;
import com.torsaria.explore.model.cases.QuestionModel;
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

@ActivityInfo(layout = R.layout.activity_qusetion_answer)
public class EditAnswerActivity extends BaseActivity implements ChosePicTipAdapter.OnAddPicListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.picRecycler)
    RecyclerView picRecycler;
    private TextView send;
    /**
     * Upper bound on attached pictures, passed to the adapter and used to cap each picker session.
     */
    private int MAX_PIC = 4;
    /**
     * The same list instance is handed to ChosePicTipAdapter, so appending here and then notifying
     * the adapter is how new pictures appear in the grid.
     */
    private List<String> picPaths = new ArrayList<>();
    private ChosePicTipAdapter tipAdapter;
    private QuestionModel questionModel;

    @Override
    protected void init() {
        setTitle("回答");
        send = setRightTitle("提交");
        send.setEnabled(false);

        send.setOnClickListener(v -> answerCommit());

        // The question arrives as a Serializable extra under "send_obj"; when it is absent, init
        // stops here, leaving the title, text watcher and picture grid unset.
        questionModel = (QuestionModel) getIntent().getSerializableExtra("send_obj");
        if(questionModel == null)
            return;
        title.setText(questionModel.getTitle());

        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit, so whitespace-only text disables the button again;
                // setSelected mirrors the enabled state.
                if (TextUtils.isEmpty(etAnswer.getText().toString().trim())) {
                    send.setEnabled(false);
                    send.setSelected(false);
                } else {
                    send.setEnabled(true);
                    send.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        picRecycler.setNestedScrollingEnabled(false);
        picRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        tipAdapter = new ChosePicTipAdapter(this, picPaths, MAX_PIC);
        tipAdapter.setListener(this);
        picRecycler.setAdapter(tipAdapter);

    }

    /**
     * Sends the trimmed answer linked to the question's code; the empty check repeats the button
     * guard because the click listener itself does not test the content.
     */
    private void answerCommit() {
        String content = etAnswer.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        AnswerModel answerModel = new AnswerModel();
        answerModel.setContent(content);
        answerModel.setQaacode(questionModel.getCode());

        // Upload the pictures first, then send the answer with the returned image paths
        UpdataFileUtil.upLoadObservable("", picPaths).flatMap(result -> {
            // Images are set only when the upload returned a non-empty list, so an answer without
            // pictures goes out with no images value.
            if (EmptyUtils.isNotEmpty(result.getData()))
                answerModel.setImages(EmptyUtils.listToString(result.getData()));
            return HttpHeper.get().caseService().sendAnswer(answerModel);
        }).compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true, this) {
                    @Override
                    public void onCallBackSuccess(Object model) {
                        showToast("回答成功");
                        RxEventProcessor.get().post("answer_send_success");
                        clearFinish();
                    }
                });
    }


    @Override
    public void onAddClick() {
         // Goes through the dispatcher, which calls onAgreePermission directly when camera
         // permission is already held and otherwise requests it first.
         EditAnswerActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
    }

    /**
     * Package-private so the dispatcher can call it. It refuses when the grid is full, so
     * maxSelectable never gets zero; with one picture attached, the picker allows three more.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that a grant or denial for this screen's request ends in
        // onAgreePermission or permissionFailed.
        EditAnswerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppCode.CODE_ZHIFU_PHOTO) {
            if (resultCode == RESULT_OK) {
                // Each returned Uri is resolved to a file path and appended. The inserted range
                // starts at the old size: with one existing picture and two picked, the size
                // becomes 3 and positions 1 to 2 are inserted.
                List<Uri> imgPath = Matisse.obtainResult(data);
                for (int i = 0; i < imgPath.size(); i++) {
                    String path = FileUtils.getRealFilePath(this,imgPath.get(i));
                    picPaths.add(path);
                }
                tipAdapter.notifyItemRangeInserted(picPaths.size() - imgPath.size(),imgPath.size());
            }
        }
    }

}
