/*
 * 意见反馈 (from the settings row): the user writes what they want to tell us (up to 200
 * characters, counted as they type) and may leave a contact; it is sent as a FeedbackModel
 * (usercenter/feedback) and the screen closes.
 */
package com.torsaria.explore.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.mine.FeedbackModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

/**
 * The layout named here must contain every id bound below, or binding fails when the screen opens.
 */
@ActivityInfo(layout = R.layout.activity_advise)
public class AdviseActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_contact)
    EditText etContact;

    @Override
    protected void init() {
        setTitle("意见反馈");
        // The counter counts raw characters, spaces included, while commit sends trimmed text:
        // typing "  hi " shows 5/200 but sends "hi".
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is shown only from the first edit on; before that, tv_count keeps
                // whatever text the layout gives it.
                tvCount.setText(s.length() + "/200");
            }
        });
    }

    @OnClick(R.id.bt_commit)
    void commit() {
        // Trimming makes input of only spaces count as empty, which is rejected with a toast and
        // no request.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        FeedbackModel model = new FeedbackModel();
        model.setContent(content);
        // The contact is optional; a blank field is sent as an empty string.
        model.setContact(etContact.getText().toString().trim());
        HttpHeper.get().userService().feedback(model)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true, this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        showSuccessToast("提交成功，感谢您的反馈");
                        // The screen closes only on success; on failure the typed text stays so
                        // the user can submit again.
                        clearFinish();
                    }
                });
    }
}
