/*
 * Part of the replacement backend server: the calls of net/service/CompanyService.java.
 */
package com.torsaria.explore.stub.api;

import com.torsaria.explore.stub.StubServer;

public final class CompanyApi {

    private CompanyApi() {
    }

    public static void register(StubServer s) {
    }
}
