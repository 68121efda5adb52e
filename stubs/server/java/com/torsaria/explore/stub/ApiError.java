/*
 * Part of the replacement backend server: a refused call, answered with its status and message.
 */
package com.torsaria.explore.stub;

public class ApiError extends RuntimeException {

    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }

    /** The usual refusal of a request the server can't carry out. */
    public static ApiError fail(String message) {
        return new ApiError(500, message);
    }
}
