/*
 * One page of follow relations.
 */
package com.torsaria.explore.model.mine;

import com.torsaria.explore.model.UserEntity;

import java.util.List;

public class FollowBox {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private UserEntity user;
        private UserEntity userFollow;
        private boolean isf;

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public UserEntity getUserFollow() {
            return userFollow;
        }

        public void setUserFollow(UserEntity userFollow) {
            this.userFollow = userFollow;
        }

        public boolean isIsf() {
            return isf;
        }

        public void setIsf(boolean isf) {
            this.isf = isf;
        }
    }
}
