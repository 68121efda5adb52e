/*
 * Builds and shows the app's modal tip dialogs, each static method inflating its own layout,
 * wrapping it in a TipDialog and showing it at once. Caller text replaces the layout's own text
 * only when it is non-empty. Click listeners passed in are forwarded from the dialog's buttons.
 * Some buttons start another activity instead of closing, either dialing the phone number from
 * LocallData's basic info or opening an update URL. Nothing is kept between calls, so every call
 * creates a fresh view tree and dialog.
 */
package com.torsaria.explore.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaria.explore.R;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.view.text.CustomStateText;

public class TipDialogUtil {

    /**
     * Login prompt. Tapping the sure button dismisses the dialog and then calls listener, so
     * listener must be non-null; a null or empty title or name keeps the layout's own text.
     */
    public static void showLoginDialog(Context context, String title, String name, final View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_login, null);
        final TipDialog dialog = new TipDialog(context, view);
        CustomStateText tv = (CustomStateText) view.findViewById(R.id.sure);
        tv.setOnClickListener(view1 -> {
            dialog.dismiss();
            listener.onClick(view1);
        });
        TextView content = view.findViewById(R.id.content);
        if (!TextUtils.isEmpty(title)) {
            // The title argument goes into the view with id content, since this layout is
            // addressed through that id.
            content.setText(title);
        }
        if (!TextUtils.isEmpty(name)) {
            tv.setText(name);
        }
        dialog.show();
    }

    public static void showCommDialog(Context context, String title, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_common, null);
        final TipDialog dialog = new TipDialog(context, view);

        view.findViewById(R.id.cancle).setOnClickListener(view1 -> dialog.dismiss());

        TextView contentView = view.findViewById(R.id.title);
        TextView con = view.findViewById(R.id.content);
        // Fixed default body text, kept only when content is null or empty.
        con.setText("需求加急");
        if (!TextUtils.isEmpty(title)) {
            contentView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            // The body is parsed as HTML, so tags such as <b> render as styling and a literal < in
            // content has to be escaped.
            con.setText(Html.fromHtml(content));
        }

        dialog.show();
    }
    /**
     * Centered tip with an HTML body; isAuth only toggles the icon. Here listener runs before
     * dismiss, the reverse of the order in showLoginDialog, and listener must be non-null.
     */
    public static void showCenterTip(Context context, String content, String btnTxt, boolean isAuth, final View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_center, null);
        final TipDialog dialog = new TipDialog(context, view);

        view.findViewById(R.id.cancle).setOnClickListener(view1 -> dialog.dismiss());

        TextView contentView = view.findViewById(R.id.tipContent);
        ImageView iconView = view.findViewById(R.id.icon);
        TextView btnTxtView = view.findViewById(R.id.btn_txt);
        View authView = view.findViewById(R.id.sure);
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(Html.fromHtml(content));
        }
        if (!TextUtils.isEmpty(btnTxt)) {
            btnTxtView.setText(btnTxt);
        }
        // GONE rather than INVISIBLE, so the hidden icon takes up no space in the layout.
        iconView.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        authView.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 认证中
     */
    public static void showAuthDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_auth, null);
        TipDialog dialog = new TipDialog(context, view);

        view.findViewById(R.id.cancle).setOnClickListener(view1 -> dialog.dismiss());
        // The phone number is read when the button is tapped, not when the dialog is built, and
        // dialing leaves the dialog open; cancel is the button that closes it.
        view.findViewById(R.id.sure).setOnClickListener(view1 -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context without this flag throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        dialog.show();
    }


    /**
     * 开通vip
     */
    public static void showVipDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_vip, null);
        TipDialog dialog = new TipDialog(context, view);

        view.findViewById(R.id.cancle).setOnClickListener(view1 -> dialog.dismiss());

        TextView tipContent  = view.findViewById(R.id.tipContent);

        view.findViewById(R.id.sure).setOnClickListener(view1 -> {
            // Same dial action as showAuthDialog: the number is read at tap time and the dialog
            // stays open.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        dialog.show();
    }

    public static void showLiveEndDialog(Context context, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_look_need, null);
        // Built with false as TipDialog's third argument, the value showAppUpdate passes for a
        // forced update; only the sure button is wired.
        TipDialog dialog = new TipDialog(context, view, false);
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            dialog.dismiss();
            // listener is optional here, so a null listener just closes the dialog.
            if (listener != null) {
                listener.onClick(v);
            }
        });
        dialog.show();
    }

    public static void showVipPayDialog(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_vip_pay, null);
        TipDialog dialog = new TipDialog(context, view);

        View cancel = view.findViewById(R.id.cancle);
        TextView number = view.findViewById(R.id.payNumber);
        TextView tvAli = view.findViewById(R.id.tv_ali);
        TextView tvWx = view.findViewById(R.id.tv_wx);
        TextView sure = view.findViewById(R.id.sure);

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Fixed unit text placed in the payNumber view.
        number.setText("元/条");

        // The two payment options act as a radio pair: each tap selects one and clears the other,
        // so they are never both selected.
        tvAli.setOnClickListener(view1 -> {
            tvAli.setSelected(true);
            tvWx.setSelected(false);
        });

        tvWx.setOnClickListener(view1 -> {
            tvAli.setSelected(false);
            tvWx.setSelected(true);
        });

        sure.setOnClickListener(view1 -> {

        });

        dialog.show();
    }

    public static void showPictureDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_picture, null);
        TipDialog dialog = new TipDialog(context, view);
        // Touching outside does not close this dialog; the cancel button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.cancle).setOnClickListener(view1 -> dialog.dismiss());
        dialog.show();
    }

    public static void showShopActTip(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_shop_act, null);
        TipDialog dialog = new TipDialog(context, view);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.cancle).setOnClickListener(view1 -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Optional update dialog that can be closed by an outside touch or cancel. The sure button
     * opens url and leaves the dialog open. No NEW_TASK flag is set, so mContext should be an
     * Activity. content is set as plain text, not HTML.
     */
    public static void showAppUpdate(Context mContext, String content, final String url) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip_update, null);
        TipDialog dialog = new TipDialog(mContext, view);
        dialog.setCanceledOnTouchOutside(true);
        View cancel = view.findViewById(R.id.cancel);
        View sure = view.findViewById(R.id.sure);
        final TextView con = view.findViewById(R.id.content);
        con.setText(content);
        sure.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Uri.parse does not validate url, and startActivity throws ActivityNotFoundException
            // if no installed app can view it.
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Version update dialog. With shouldForce true, TipDialog gets false, outside touches are
     * ignored and cancel also finishes activity, so declining closes the screen. With shouldForce
     * false, cancel only dismisses.
     */
    public static void showAppUpdate(final Activity activity, String content, final String url, String versionName,final boolean shouldForce) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip_update_version, null);
        final TipDialog dialog = new TipDialog(activity, view, !shouldForce);
        dialog.setCanceledOnTouchOutside(false);
        View cancel = view.findViewById(R.id.cancel);
        View sure = view.findViewById(R.id.sure);
        TextView version = view.findViewById(R.id.versionName);
        TextView con = view.findViewById(R.id.versionContent);
        // versionName is prefixed with a v, so "2.1" is shown as "v2.1".
        version.setText("v"+versionName);
        con.setText(content);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (shouldForce) {
                activity.finish();
            }
        });
        sure.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // The dialog is left showing after the viewer launches, so it is still there when the
            // user comes back without updating.
            activity.startActivity(intent);
        });
        dialog.show();
    }
}
