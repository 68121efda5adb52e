/*
 * Small helpers for empty checks and for the comma-joined lists the server uses (e.g. picture URLs).
 */
package com.torsaria.explore.util;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Static helpers. isNotEmpty checks null and emptiness for strings, collections, maps and arrays.
 * listToString and stringsToList convert between a list and a comma-joined string. getRandomString
 * builds random letters and digits. getOutIp returns the first non-loopback IPv4 address of the
 * device, or loopback when there is none.
 */
public class EmptyUtils {

    /**
     * Any other non-null object counts as not empty; for example, the Integer 0 returns true.
     */
    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        // Works for primitive arrays too, because Array.getLength accepts any array type.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) > 0;
        }
        return true;
    }

    /**
     * null gives "". For example, ["a","b"] gives "a,b" and an empty list gives "".
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    /**
     * null or "" gives an empty list. split drops trailing empty parts, so "a,b," gives [a,b],
     * while ",a" keeps a leading "" and gives ["", "a"].
     */
    public static ArrayList<String> stringsToList(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            list.addAll(Arrays.asList(str.split(",")));
        }
        return list;
    }

    /**
     * The alphabet has 62 characters, each picked with the same chance. A length of 0 or less
     * returns "".
     */
    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * The device's own network address (no outside lookup service is asked).
     */
    public static String getOutIp() {
        try {
            // Returns the first address found in the order the interfaces and their addresses are
            // listed, skipping loopback and IPv6 addresses.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // no interface list: fall back to loopback
        }
        return "127.0.0.1";
    }
}
