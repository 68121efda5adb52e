/*
 * Part of the replacement backend server: the calls of net/service/NeedService.java.
 */
package com.torsaria.explore.stub.api;

import com.torsaria.explore.stub.StubServer;

public final class NeedApi {

    private NeedApi() {
    }

    public static void register(StubServer s) {
    }
}
