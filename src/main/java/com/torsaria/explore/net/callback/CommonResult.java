/*
 * The server's reply envelope: status (200 is success, HttpConfig.HTTP_SUCCESS), a message, and the data.
 */
package com.torsaria.explore.net.callback;

/**
 * The reply envelope. Its fields are filled by setters or directly, and its data is read through
 * getData.
 */
public class CommonResult<T> {

    private int status;
    private String message;
    private T data;

    /**
     * status stays 0 here, which is not a success status.
     */
    public CommonResult() {
    }

    /**
     * Wraps data as a ready success reply with status 200 and no message.
     */
    public CommonResult(T data) {
        this.status = 200;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
