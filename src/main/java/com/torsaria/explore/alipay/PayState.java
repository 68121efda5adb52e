/*
 * The state of an order: 0 unpaid, 1 paid, 2 failed.
 */
package com.torsaria.explore.alipay;

public class PayState {

    private int status;

    public int getStatus() {
        return status;
    }
}
