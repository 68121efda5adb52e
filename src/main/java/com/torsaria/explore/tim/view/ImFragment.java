/*
 * Hosts a chat screen for the ChatInfo passed in the "chatInfo" argument. On each resume it
 * rebuilds the custom header and configures the library ChatLayout, then lets ChatLayoutHelper
 * customize it and report phone-exchange answers back through ChatEventCall. For one-to-one chats
 * it fetches the peer's profile to fill the name and type labels, and it may turn the exchange
 * button into a dial button. Phone exchange runs as custom JSON messages: type 1 is sent by the
 * confirm dialog, types 2 and 100 by sureExchangePhone, and type 3 by refuseExchangePhone.
 */
package com.torsaria.explore.tim.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.JxApplication;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.tim.util.ChatLayoutHelper;
import com.torsaria.explore.tim.util.CustomMessage;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.view.dialog.PopupDialog;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ImFragment extends BaseFragment implements ChatLayoutHelper.ChatEventCall {

    private ChatInfo mChatInfo;
    private ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;
    private TIMConversation conversation;

    private View mBaseView;
    private ImageButton button_back;
    private TextView name;
    /**
     * Peer's account type from the profile fetch. It stays 0 until that request succeeds, and
     * always for group chats, and it is passed to the home page on avatar clicks.
     */
    private int user_type;
    private TextView userType;
    private TextView exchange_phone;


    /**
     * Recreated on every onResume and given this fragment as its ChatEventCall.
     */
    ChatLayoutHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        return mBaseView;
    }

    /**
     * Must run after mChatInfo is set, because setChatInfo and initUserInfo read it. The exchange
     * listener is installed first, and the asynchronous profile result may later overwrite it with
     * a dial listener.
     */
    private void initView(){
        button_back = mBaseView.findViewById(R.id.button_back);
        button_back.setOnClickListener(view -> getActivity().finish());
        name = mBaseView.findViewById(R.id.name);
        userType = mBaseView.findViewById(R.id.userType);
        exchange_phone = mBaseView.findViewById(R.id.exchange_phone);
        initChangePhone();
        initUserInfo();

        mChatLayout = mBaseView.findViewById(R.id.chat_layout);

        mChatLayout.initDefault();

        mChatLayout.setChatInfo(mChatInfo);
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setBackgroundResource(R.color.colorWhite);
        // Hidden so that only the fragment's own header of back button, name and type labels
        // shows.
        mTitleBar.setVisibility(View.GONE);

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo) {
                    return;
                }
                String id = messageInfo.getFromUser();
                // Taps on the current user's own avatar do nothing. Any other sender's home page
                // opens with the last fetched user_type.
                if (TextUtils.equals(id, AppConfig.getInstance().getUser().getCode())){
                    return ;
                }
                AppConfig.getInstance().toHomePage(JxApplication.getContext(), id, user_type);
            }
        });
    }

    private void initUserInfo(){
        // A group chat has no single peer profile, so the labels and the exchange button keep
        // their defaults.
        if(mChatInfo.getType() == TIMConversationType.Group){//群聊
            return;
        }
        HttpHeper.get().userService().getUserInfoByCode(mChatInfo.getId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonCallBack<UserEntity>(true,getActivity()) {
            @Override
            public void onCallBackSuccess(UserEntity userEntity) {
                name.setText(userEntity.getUserBasic().getNikename());

                user_type = userEntity.getType();

                String user_type_name = StringUtils.getUserTypeName(user_type);
                userType.setText(user_type_name);

                // The button becomes a dial button only when the peer has type 2 or 3 and the
                // current user has type 0 or 1. For example, peer 3 with own type 1 switches it,
                // while peer 1 leaves the exchange dialog in place.
                if(user_type == 2 || user_type == 3){
                    if(AppConfig.getInstance().getUser().getType() == 0 || AppConfig.getInstance().getUser().getType() == 1){
                        exchange_phone.setText("拨打电话");
                        // Each tap reports the call through callhis, subscribed with no callbacks,
                        // so the dialer opens without waiting for that request.
                        exchange_phone.setOnClickListener(view -> {
                            //记录拨打电话
                            HttpHeper.get().chartService().callhis(userEntity.getCode(), userEntity.getShopcode())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                            // ACTION_DIAL only puts the number into the dialer and the user still
                            // places the call, so no call permission is needed here.
                            Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userEntity.getPhonenumber()));//跳转到拨号界面，同时传递电话号码
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        });
                    }
                }
            }
        });
    }

    private void initChangePhone(){
        // Confirming sends a type 1 custom message that carries the current user's own phone
        // number. The cancel button is given a null listener.
        exchange_phone.setOnClickListener(view -> {
            PopupDialog dialog = PopupDialog.create(
                    getActivity(),
                    "提示",
                    "确定要与对方交换手机号码吗？",
                    "确定",
                    confirmView -> {
                        Gson gson = new Gson();
                        CustomMessage customInfo = new CustomMessage();
                        customInfo.setType(1);
                        customInfo.setPhone(AppConfig.getInstance().getUser().getPhonenumber());

                        MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(customInfo));
                        mChatLayout.sendMessage(info, false);
                    },
                    "取消",
                    null,
                    true,false,false
            );
            dialog.show();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments are read again on every resume. Without a "chatInfo" argument nothing is set
        // up, and mChatLayout stays null.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if(mChatInfo == null){
            return;
        }
        initView();

        helper = new ChatLayoutHelper(getActivity());
        // customizeChatLayout relies on the layout that initView has just looked up and
        // initialized, so it must come after it.
        helper.customizeChatLayout(mChatLayout);

        helper.setChatEventCall(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message still playing through the shared AudioPlayer when the fragment
        // leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onResume returned early and the layout was never
        // looked up.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

    @Override
    public void sureExchangePhone(String phone) {
        Gson gson = new Gson();
        CustomMessage customInfo = new CustomMessage();
        customInfo.setType(2);
        customInfo.setPhone(AppConfig.getInstance().getUser().getPhonenumber());
        MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(customInfo));
        mChatLayout.sendMessage(info, false);

        CustomMessage customInfo2 = new CustomMessage();
        customInfo2.setPhone(phone);
        customInfo2.setType(100);
        MessageInfo info2 = MessageInfoUtil.buildCustomMessage(gson.toJson(customInfo2));
        mChatLayout.sendMessage(info2, false);

    }

    @Override
    public void refuseExchangePhone() {
        Gson gson = new Gson();
        CustomMessage customInfo = new CustomMessage();
        customInfo.setType(3);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(customInfo));
        mChatLayout.sendMessage(info, false);
    }

}
