/*
 * One page of follow relations.
 */
package com.torsaria.explore.model.mine;

import com.torsaria.explore.model.UserEntity;

import java.util.List;

/**
 * One page of follow relations, with each DataBean pairing two users and a flag.
 */
public class FollowBox {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private UserEntity user;
        private UserEntity userFollow;
        /**
         * isf defaults to false; its getter is isIsf.
         */
        private boolean isf;

        public UserEntity getUser() {
            return user;
        }

        public UserEntity getUserFollow() {
            return userFollow;
        }

        public boolean isIsf() {
            return isf;
        }
    }
}
