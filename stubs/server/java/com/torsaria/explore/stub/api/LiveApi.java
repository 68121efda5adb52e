/*
 * Part of the replacement backend server: the calls of net/service/LiveService.java.
 */
package com.torsaria.explore.stub.api;

import com.torsaria.explore.stub.StubServer;

public final class LiveApi {

    private LiveApi() {
    }

    public static void register(StubServer s) {
    }
}
