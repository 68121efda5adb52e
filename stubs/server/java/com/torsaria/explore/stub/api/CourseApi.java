/*
 * Part of the replacement backend server: the calls of net/service/CourseService.java.
 */
package com.torsaria.explore.stub.api;

import com.torsaria.explore.stub.StubServer;

public final class CourseApi {

    private CourseApi() {
    }

    public static void register(StubServer s) {
    }
}
