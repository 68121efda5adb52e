/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): the data behind a
 * conversation list; ConversationManagerKit replaces it whenever the conversations change, and the
 * attached adapter is told. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {

    private List<ConversationInfo> dataSource = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<ConversationInfo> dataSource) {
        this.dataSource = dataSource;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void attachAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
