/*
 * Every method here has an empty body, so a call takes a tag and message and records nothing.
 */
package com.app.montessori.utils;

/**
 * Class using as logger util.
 */
@SuppressWarnings("unused")
public class Loggers {

    public static void I(String tag, String value) {
    }

    public static void E(String tag, String value) {
    }

    public static void D(String tag, String value) {
    }

    public static void D(String tag, String label, String value) {
    }

    public static void V(String tag, String value) {
    }

    public static void W(String tag, String value) {
    }
}
