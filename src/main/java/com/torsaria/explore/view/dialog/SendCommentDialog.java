/*
 * Bottom dialog with a text field for writing a comment. The hint comes from base_hint, which
 * showHint replaces before showing. Typing enables the send button only while the trimmed text is
 * non-empty. Sending passes the text to the OnSendListener given to creat and closes the dialog,
 * and the field is emptied when the view is destroyed.
 */
package com.torsaria.explore.view.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.torsaria.explore.R;

public class SendCommentDialog extends BaseBottomDialog {

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;

    String base_hint = "写个评论走个心";

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit_cmment;
    }

    @Override
    public void bindView() {
        etComment.requestFocus();
        etComment.setHint(base_hint);
        // Resize mode makes the window shrink above the soft keyboard, keeping the field and send
        // button in view.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String comment = etComment.getText().toString().trim();
                if (comment == null || comment.length() == 0) {
                    //没有输入评论
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        tvSend.setOnClickListener(view -> {
            // The text is sent as typed, without trimming; only an empty string is held back here.
            String comment = etComment.getText().toString();
            if (!TextUtils.isEmpty(comment)) {
                if (mListener != null) {
                    mListener.send(comment);
                }
                dismiss();
            }
        });
    }


    OnSendListener mListener;

    /**
     * Stores the listener on a new instance; the dialog is then shown through showHint or the base
     * class.
     */
    public static SendCommentDialog creat(OnSendListener listener) {
        SendCommentDialog dialog = new SendCommentDialog();
        dialog.mListener = listener;
        return dialog;
    }

    /**
     * The hint is stored before show, so bindView applies it when the view is built.
     */
    public void showHint(FragmentManager manager, String hint) {
        base_hint = hint;
        show(manager, getFragmentTag());
    }

    public interface OnSendListener {
        void send(String comment);

    }

    @Override
    public void onDestroyView() {
        // Empties the field just before the base class tears the view down.
        etComment.setText("");
        super.onDestroyView();
    }
}
