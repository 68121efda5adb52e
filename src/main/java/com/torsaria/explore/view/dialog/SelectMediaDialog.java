/*
 * Bottom dialog offering a video or a picture. Each choice calls the matching method of the
 * optional Action and then closes the dialog, while cancel only closes it.
 */
package com.torsaria.explore.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torsaria.explore.R;

public class SelectMediaDialog extends BaseBottomDialog {

    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.cancel)
    View cancel;

    /**
     * May be null; the taps still dismiss the dialog.
     */
    private Action action;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_media;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public void bindView() {

        cancel.setOnClickListener(v -> dismiss());

        // Dismissal follows the callback, so the Action runs while the dialog is still shown.
        tvVideo.setOnClickListener(v -> {
            if (action != null) {
                action.selectVideo();
            }
            dismiss();
        });

        tvPic.setOnClickListener(v -> {
            if (action != null) {
                action.selectPic();
            }
            dismiss();
        });
    }

    /**
     * Implemented by the caller to react to the chosen kind of media.
     */
    public interface Action {
        void selectVideo();

        void selectPic();

    }
}
