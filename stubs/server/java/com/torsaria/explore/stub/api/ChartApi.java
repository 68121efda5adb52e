/*
 * Part of the replacement backend server: the calls of net/service/ChartService.java.
 */
package com.torsaria.explore.stub.api;

import com.torsaria.explore.stub.StubServer;

public final class ChartApi {

    private ChartApi() {
    }

    public static void register(StubServer s) {
    }
}
