/*
 * Shows the current real-name auth state from the stored user: status 0 reads as under review, any
 * other value as complete. The name is masked to its first character plus "**" and the ID number
 * to its first four characters plus ten asterisks, with fixed placeholders when either value is
 * null or empty.
 */
package com.torsaria.explore.activity.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.UserEntity;

/**
 * desc: 认证结束
 */
@ActivityInfo(layout = R.layout.activity_commit_auth_end)
public class CommitAuthEndActivity extends BaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.idcard)
    TextView idcard;
    @BindView(R.id.tip)
    TextView tip;

    @Override
    protected void init() {
        final UserEntity.UserAuthBean userAuth = AppConfig.getInstance().getUser().getUserAuth();
        if (userAuth.getStatus() == 0) {
            setTitle("认证中");
            tip.setText("您的实名认证正在审核中");
        } else {
            setTitle("认证成功");
            tip.setText("您已完成实名验证！");
        }
        final String name = userAuth.getName();
        final String idcard = userAuth.getIdcard();
        // A null or empty name shows only "**"; otherwise "Li" becomes "L**".
        if (name == null || name.length() < 1) {
            this.name.setText("**");
        } else {
            this.name.setText(name.charAt(0) + "**");
        }
        if (idcard == null || idcard.length() < 1) {
            this.idcard.setText("**********");
        } else {
            // Keeps characters 0 to 3, for example "1101xxxx" becomes "1101**********".
            this.idcard.setText(idcard.substring(0, 4) + "**********");
        }
    }
}
