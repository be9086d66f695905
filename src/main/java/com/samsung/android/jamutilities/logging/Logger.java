/*
 * Static logging hook whose log method body is empty, so calls produce no output.
 */
package com.samsung.android.jamutilities.logging;

public class Logger {
    public static void log(String tag, String message) {
    }
}
