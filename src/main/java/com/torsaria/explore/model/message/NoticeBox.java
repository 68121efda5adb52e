/*
 * System messages (sys) and notices (msg).
 */
package com.torsaria.explore.model.message;

import java.util.List;

/**
 * Two lists of MsgBean, one for system messages and one for notices, readable through getters
 * only.
 */
public class NoticeBox {

    /**
     * Neither list is initialised, so either getter returns null until the field is filled.
     */
    private List<MsgBean> sys;
    private List<MsgBean> msg;

    public List<MsgBean> getSys() {
        return sys;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * One message row holding its sender field (form), text and time as strings, all settable.
     */
    public static class MsgBean {

        private String form;
        private String message;
        private String time;

        public String getForm() {
            return form;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
