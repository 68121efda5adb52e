/*
 * A dotted version string ("3.1.7") compared part by part as numbers, so 3.1.10 is newer than
 * 3.1.7.
 */
package com.torsaria.explore.model.other;

/**
 * Compares two dotted version strings part by part, as numbers.
 */
public class Version implements Comparable<Version> {

    private String version;

    public Version(String version) {
        this.version = version;
    }

    @Override
    public int compareTo(Version other) {
        // The pattern is escaped because split takes a regex and a bare "." would match any
        // character.
        String[] a = version.split("\\.");
        String[] b = other.version.split("\\.");
        // Parts past the end of the shorter string count as 0. For example, "3.1" against "3.1.0"
        // gives n=3, compares 0 with 0 at i=2, and returns 0. A part that is not a number makes
        // parseInt throw NumberFormatException.
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
