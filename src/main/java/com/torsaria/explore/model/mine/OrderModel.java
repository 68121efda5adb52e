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

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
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

        public void setType(int type) {
            this.type = type;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
