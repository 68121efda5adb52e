/*
 * Part of the replacement backend server: the calls of net/service/MallService.java.
 */
package com.torsaria.explore.stub.api;

import com.torsaria.explore.stub.StubServer;

public final class MallApi {

    private MallApi() {
    }

    public static void register(StubServer s) {
    }
}
