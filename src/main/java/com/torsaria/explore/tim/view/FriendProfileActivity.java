/*
 * Shows a contact's profile in FriendProfileLayout, filled from the serializable "content" extra,
 * and turns the layout's start-conversation button into a one-to-one chat opened in ChatActivity.
 */
package com.torsaria.explore.tim.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torsaria.explore.R;
import com.torsaria.explore.app.JxApplication;
import com.torsaria.explore.tim.IMBaseActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;

public class FriendProfileActivity extends IMBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_friend_profile_activity);
        FriendProfileLayout friendProfileLayout = findViewById(R.id.friend_profile);
        friendProfileLayout.initData(getIntent().getSerializableExtra("content"));
        friendProfileLayout.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {
            @Override
            public void onStartConversationClick(ContactItemBean ContactItemBean) {
                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(ContactItemBean.getId());
                // The chat title falls back from remark to nickname to id: with an empty remark
                // and nickname "Ann" the title is "Ann", and with both empty it is the raw id.
                String showName = ContactItemBean.getId();
                if (!TextUtils.isEmpty(ContactItemBean.getRemark())) {
                    showName = ContactItemBean.getRemark();
                } else if (!TextUtils.isEmpty(ContactItemBean.getNickname())){
                    showName = ContactItemBean.getNickname();
                }
                info.setChatName(showName);
                // The intent is built from and started by the application context rather than this
                // activity, so FLAG_ACTIVITY_NEW_TASK is added below; Android requires that flag
                // when a non-activity context starts an activity.
                Intent intent = new Intent(JxApplication.instance(), ChatActivity.class);
                intent.putExtra("chatInfo", info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JxApplication.instance().startActivity(intent);
            }

            @Override
            public void onDeleteFriendClick(String id) {
            }
        });
    }
}
