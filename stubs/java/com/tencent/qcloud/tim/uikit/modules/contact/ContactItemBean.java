/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): a contact (IM id,
 * nickname and the remark the user gave it). */
package com.tencent.qcloud.tim.uikit.modules.contact;

import java.io.Serializable;

public class ContactItemBean implements Serializable {

    private final String id;
    private String nickname;
    private String remark;

    public ContactItemBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
