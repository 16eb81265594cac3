package com.ellenex.bigfont.utils;

public class ArgChecks {

    /**
     * Rejects a null argument, naming it in the exception.
     */
    public static void checkParam(Object value, String name) {
        // For example, checkParam(null, "text") throws "Parameter text must not be null".
        if (value == null)
            throw new NullPointerException("Parameter " + name + " must not be null");
    }
}
