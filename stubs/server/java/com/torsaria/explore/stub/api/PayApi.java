/*
 * Part of the replacement backend server: the calls of net/service/PayService.java.
 */
package com.torsaria.explore.stub.api;

import com.torsaria.explore.stub.StubServer;

public final class PayApi {

    private PayApi() {
    }

    public static void register(StubServer s) {
    }
}
