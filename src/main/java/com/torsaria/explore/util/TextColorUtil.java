/*
 * Holds an empty class that declares no fields or methods.
 */
package com.torsaria.explore.util;

public class TextColorUtil {

}
