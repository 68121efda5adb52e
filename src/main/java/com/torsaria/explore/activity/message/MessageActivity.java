/*
 * Builds the message screen: a list of one-to-one IM conversations plus two summary rows, one for
 * system messages and one for notifications. init sets up the conversation list first and then
 * calls loadNotice. loadNotice shows the newest item of each kind and saves the fetched items
 * through MessageHelper; when the server returns none, it falls back to the rows already stored.
 * Opening the screen also clears the home red-point flag and posts a "message_tip" event. Tapping
 * a summary row opens NoticeActivity for that kind.
 */
package com.torsaria.explore.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.message.NoticeBox;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.tim.adapter.MessageAdapter;
import com.torsaria.explore.view.dialog.LoadSuccessAndFailDialog;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tkk.api.RxEventProcessor;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_message)
public class MessageActivity extends BaseActivity {

    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;
    @BindView(R.id.msg_sys)
    TextView msgSys;
    @BindView(R.id.sys_time)
    TextView sysTime;
    @BindView(R.id.msg_notice)
    TextView msgNotice;
    @BindView(R.id.notice_time)
    TextView noticeTime;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.unread_sys)
    UnreadCountTextView unreadSys;
    @BindView(R.id.unread_msg)
    UnreadCountTextView unreadMsg;

    @Override
    protected void init() {
        setTitle("消息");
        initIMList();
        // Pull-to-refresh reruns the same notice request; the spinner is stopped in doOnTerminate.
        refresh.setOnRefreshListener(this::loadNotice);
        // Both unread badges start hidden, and nothing in this class shows them again.
        unreadSys.setVisibility(View.GONE);
        unreadMsg.setVisibility(View.GONE);
        loadNotice();
        // The flag is cleared and the event is posted on every open, without waiting for the
        // notice request to finish.
        LocallData.getInstance().setShowHomeRedPoint(false);
        RxEventProcessor.get().post("message_tip");
    }

    @OnClick({R.id.rl_sys, R.id.rl_notice})
    void toMsgList(View v){
        Intent intent = new Intent(this, NoticeActivity.class);
        // rl_sys sends 0, and the only other bound row, rl_notice, sends 1. NoticeActivity uses
        // this value to pick its table and title.
        intent.putExtra("send_obj",v.getId() == R.id.rl_sys ? 0 : 1);
        startActivity(intent);
    }

    private void loadNotice(){
        HttpHeper.get().homepageService().getNotice()
                .compose(getThread())
                .compose(bindToLifecycle())
                .doOnTerminate(() -> {
                    // doOnTerminate runs on both success and error, so the spinner stops either
                    // way; the null check covers a field already cleared by unbind.
                    if (refresh != null){
                        refresh.setRefreshing(false);
                    }
                })
                .subscribe(new CommonCallBack<NoticeBox>() {
                    @Override
                    public void onCallBackSuccess(NoticeBox noticeBox) {
                        // 系统消息
                        // 如果查询的是有数据 将最后一条数据展示 所有的数据存入数据库
                        if (noticeBox.getSys() == null || noticeBox.getSys().size() == 0){
                            // 查询消息 如果没有数据就表示没有消息
                            List<NoticeBox.MsgBean> msgBeans = MessageHelper.getInstance().queryMsgAll(MessageHelper.TABLE_SYS);
                            // Rows come back in table order with no sorting, so the last row read
                            // is the one shown.
                            if (msgBeans.size() == 0){
                                // 没有消息展示空文本
                                sysTime.setText("");
                                msgSys.setText("暂无消息");
                            }else {
                                // 有消息就展示最后一条消息
                                NoticeBox.MsgBean msgBean = msgBeans.get(msgBeans.size() - 1);
                                sysTime.setText(msgBean.getTime());
                                msgSys.setText(msgBean.getMessage());
                            }
                        }else {
                            // The last element of the server list is the one displayed. Every
                            // element is then inserted as a new row tagged with the current user's
                            // phone number.
                            NoticeBox.MsgBean msgBean = noticeBox.getSys().get(noticeBox.getSys().size() - 1);
                            sysTime.setText(msgBean.getTime());
                            msgSys.setText(msgBean.getMessage());
                            for (NoticeBox.MsgBean bean : noticeBox.getSys()) {
                                MessageHelper.getInstance().insertData(bean,MessageHelper.TABLE_SYS);
                            }
                        }
                        // 通知消息 如果查询的有数据 将最后一条数据展示 所有的数据存入数据库
                        if (noticeBox.getMsg() == null || noticeBox.getMsg().size() == 0){
                            // 查询数据
                            List<NoticeBox.MsgBean> msgBeans = MessageHelper.getInstance().queryMsgAll(MessageHelper.TABLE_NOTICE);
                            if (msgBeans.size() == 0){
                                // 没有数据
                                noticeTime.setText("");
                                msgNotice.setText("暂无消息");
                            }else {
                                NoticeBox.MsgBean msgBean = msgBeans.get(msgBeans.size() - 1);
                                noticeTime.setText(msgBean.getTime());
                                msgNotice.setText(msgBean.getMessage());
                            }
                        }else {
                            // Same handling as the system branch, but against the notice table and
                            // the notice row's views.
                            NoticeBox.MsgBean msgBean = noticeBox.getMsg().get(noticeBox.getMsg().size() - 1);
                            noticeTime.setText(msgBean.getTime());
                            msgNotice.setText(msgBean.getMessage());
                            for (NoticeBox.MsgBean bean : noticeBox.getMsg()) {
                                MessageHelper.getInstance().insertData(bean,MessageHelper.TABLE_NOTICE);
                            }
                        }
                    }
                });
    }

    /**
     * 即时通讯展示
     */
    private void initIMList(){
        // Only the conversation list part of the layout is shown, not its title bar.
        conversationLayout.getTitleBar().setVisibility(View.GONE);
        MessageAdapter messageListAdapter = new MessageAdapter();
        messageListAdapter.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // 1 表示 IM 已登录
                if (TIMManager.getInstance().getLoginStatus() != 1){
                    LoadSuccessAndFailDialog.showFail(MessageActivity.this,"IM即时聊天还未登录");
                }else {
                    IMfuction.getInstance().tochat(conversationInfo.getId(),conversationInfo.getTitle());
                }
            }
        });
        conversationLayout.getConversationList().setAdapter(messageListAdapter);
        // Group conversations are removed from the loaded list, so only one-to-one chats remain.
        // The filtered list replaces the provider's data before the adapter receives the provider.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                List<ConversationInfo> infos = provider.getDataSource();
                List<ConversationInfo> infoList = new ArrayList<>();
                for (ConversationInfo info : infos) {
                    if (!info.isGroup()){
                        infoList.add(info);
                    }
                }
                provider.setDataSource(infoList);
                messageListAdapter.setDataProvider(provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed load only shows a toast; the list keeps whatever the adapter already
                // had.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }
}
