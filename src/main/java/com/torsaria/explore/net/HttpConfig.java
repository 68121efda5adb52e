/*
 * Holds the server base URL, the timeout in seconds and the success status code.
 */
package com.torsaria.explore.net;

public class HttpConfig {
    public static String BASE_URL = "https://www.service.example/";

    public static String getURL(){
        return BASE_URL;
    }
    public static final int HTTP_TIME = 15;
    public static final int HTTP_SUCCESS = 200;

}
