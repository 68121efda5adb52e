/*
 * Part of the replacement backend server: the calls of net/service/CaseService.java.
 */
package com.torsaria.explore.stub.api;

import com.torsaria.explore.stub.StubServer;

public final class CaseApi {

    private CaseApi() {
    }

    public static void register(StubServer s) {
    }
}
