/*
 * One of the user's orders (data) with what was bought (body, parsed by type). The item type is
 * the order type.
 */
package com.torsaria.explore.model.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderModel implements MultiItemEntity {

    private DataBean data;
    private Object body;

    @Override
    public int getItemType() {
        return data.getType();
    }

    public DataBean getData() {
        return data;
    }

    public Object getBody() {
        return body;
    }

    public static class DataBean {

        private int type;
        private String orderno;
        private String paytype;
        private String price;
        private String addtime;

        public int getType() {
            return type;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPrice() {
            return price;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
