/*
 * Wraps android.util.Log to write error or info messages under a tag that defaults to
 * "Diagnostics". Each call returns a DiagnosticLog holding the logged text.
 */
package com.cybetro.vkstream;

import android.text.TextUtils;
import android.util.Log;

public class Diagnostics {
    public static boolean DEBUG = false;

    public static DiagnosticLog e(String message) {
        return e("Diagnostics", message);
    }

    public static DiagnosticLog e(String tag, String message) {
        // Null or empty messages become "", so the logged and stored text is never null.
        if (TextUtils.isEmpty(message)) message = "";
        Log.e(tag, message);
        return new DiagnosticLog(message);
    }

    public static DiagnosticLog i(Object o, String message) {
        return i(o, "Diagnostics", message);
    }

    public static DiagnosticLog i(Object o, String tag, String message) {
        // Prefixes the message with the simple class name of o, e.g. "MainActivity.onCreate"; o
        // must not be null.
        return i(tag, o.getClass().getSimpleName() + "." + message);
    }

    public static DiagnosticLog i(String message) {
        return i("Diagnostics", message);
    }

    public static DiagnosticLog i(String tag, String message) {
        if (TextUtils.isEmpty(message)) message = "";
        Log.i(tag, message);
        return new DiagnosticLog(message);
    }

    public static class DiagnosticLog {
        private String msg;

        public DiagnosticLog(String msg){
            this.msg = msg;
        }
    }
}
