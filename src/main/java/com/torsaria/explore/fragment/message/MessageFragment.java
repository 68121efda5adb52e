/*
 * Shows the message tab: one summary row for system messages, one for notices, and a chat
 * conversation list from the IM UI kit. On first load the fragment registers with
 * RxEventProcessor, builds the conversation list and fetches notices. The same fetch runs again on
 * pull-to-refresh and for each "update_message" event sent to the bound subscriber. Each non-empty
 * server list is written to local tables through MessageHelper. When the server returns nothing
 * for a category, its row falls back to the last stored entry, and onDestroy releases the event
 * binding.
 */
package com.torsaria.explore.fragment.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.message.MessageHelper;
import com.torsaria.explore.activity.message.NoticeActivity;
import com.torsaria.explore.app.base.LazyFragment;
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

import java.util.List;

public class MessageFragment extends LazyFragment {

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
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;

    @Override
    protected void onRealLoaded() {
        // Registers this fragment for events so an "update_message" event calls loadNotice;
        // onDestroy undoes this registration.
        RxEventProcessor.get().bind(this);
        initIMList();
        // Pull-to-refresh reruns the same fetch; the spinner is stopped in loadNotice's
        // doAfterTerminate, not here.
        refresh.setOnRefreshListener(() -> loadNotice());
        // The unread badges are hidden, and no code in this class makes them visible again.
        unreadSys.setVisibility(View.GONE);
        unreadMsg.setVisibility(View.GONE);
        loadNotice();

    }

    @OnClick({R.id.rl_notice, R.id.rl_sys})
    void toMsgList(View view){
        Intent intent=new Intent(getContext(), NoticeActivity.class);
        // The extra "send_obj" is 0 when the system row (rl_sys) is tapped and 1 for the notice
        // row (rl_notice).
        intent.putExtra("send_obj", view.getId()==R.id.rl_sys?0:1);
        startActivity(intent);
    }


    /**
     * Package-private so the event subscriber in the same package can call it; each call issues a
     * fresh request.
     */
    void loadNotice(){
        HttpHeper.get().homepageService().getNotice().compose(getThread())
                .doAfterTerminate(() -> {
                    if (refresh != null) {
                        refresh.setRefreshing(false);
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<NoticeBox>() {

                    @Override
                    public void onCallBackSuccess(NoticeBox data) {
                        // With a non-empty server list, the last element is shown, e.g. for three
                        // items the one at index 2, and then every item is stored in sys_table.
                        if (data.getSys()!=null&&data.getSys().size()!=0) {
                            NoticeBox.MsgBean item = data.getSys().get(data.getSys().size()-1);
                            sysTime.setText(item.getTime());
                            msgSys.setText(item.getMessage());
                            for (NoticeBox.MsgBean bean : data.getSys()) {
                                MessageHelper.getInstance().insertData(bean,"sys_table");
                            }
                        }else {
                            // A null or empty server list falls back to sys_table: no stored rows
                            // gives a blank time and placeholder text, otherwise the last stored
                            // row is shown.
                            List<NoticeBox.MsgBean> msgBeans = MessageHelper.getInstance().queryMsgAll("sys_table");
                            if (msgBeans.size()==0){
                                sysTime.setText("");
                                msgSys.setText("暂无消息");
                            }else {
                                NoticeBox.MsgBean item = msgBeans.get(msgBeans.size() - 1);
                                sysTime.setText(item.getTime());
                                msgSys.setText(item.getMessage());
                            }
                        }


                        // Same handling as the system row, but for the msg list, the notice row
                        // and notice_table.
                        if (data.getMsg()!=null&&data.getMsg().size()!=0) {
                            NoticeBox.MsgBean item = data.getMsg().get(data.getMsg().size()-1);
                            noticeTime.setText(item.getTime());
                            msgNotice.setText(item.getMessage());
                            for (NoticeBox.MsgBean bean : data.getMsg()) {
                                MessageHelper.getInstance().insertData(bean,"notice_table");
                            }
                        }else {
                            List<NoticeBox.MsgBean> msgBeans = MessageHelper.getInstance().queryMsgAll("notice_table");
                            if (msgBeans.size()==0){
                                noticeTime.setText("");
                                msgNotice.setText("暂无消息");
                            }else {
                                NoticeBox.MsgBean item = msgBeans.get(msgBeans.size() - 1);
                                noticeTime.setText(item.getTime());
                                msgNotice.setText(item.getMessage());
                            }
                        }

                    }
                });

    }




    /**
     * Hides the kit's title bar and installs an adapter before conversations load, so the list
     * stays empty until onSuccess supplies a provider.
     */
    private void initIMList() {
        conversationLayout.getTitleBar().setVisibility(View.GONE);
        MessageAdapter mMessageListAdapter = new MessageAdapter();
        mMessageListAdapter.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // A tap only opens a chat when the IM login status is logged in; otherwise a
                // failure dialog is shown and nothing else happens.
                if (TIMManager.getInstance().getLoginStatus() != TIMManager.TIM_STATUS_LOGINED) {
                    LoadSuccessAndFailDialog.showFail(getContext(), "IM即时聊天还未登录");
                    return;
                }

                // Opens the chat using the conversation's id and title.
                IMfuction.getInstance().tochat(messageInfo.getId(), messageInfo.getTitle());
            }
        });
        conversationLayout.getConversationList().setAdapter(mMessageListAdapter);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
                // The kit's success result is cast to ConversationProvider; the adapter reads its
                // rows from that provider.
                ConversationProvider provider = (ConversationProvider) data;
                mMessageListAdapter.setDataProvider(provider);

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure only a toast is shown, and the adapter keeps no provider, so the list
                // stays empty.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }



    @Override
    public void onDestroy() {
        // The event binding is released before the superclass teardown, so no later event calls
        // loadNotice on this fragment.
        RxEventProcessor.get().unBind( this);
        super.onDestroy();
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_message;
    }
}
