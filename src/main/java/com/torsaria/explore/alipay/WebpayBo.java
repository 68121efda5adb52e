/*
 * The order sent to the server to create an Alipay, WeChat or points payment.
 */
package com.torsaria.explore.alipay;

public class WebpayBo {

    private String out_trade_no;
    private String product_code;
    private String subject;
    private String body;
    private String total_amount;

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
