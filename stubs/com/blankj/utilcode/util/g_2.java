// Stand-in for utilcodex's com.blankj.utilcode.util.LogUtils under its obfuscated name g: c(msg)
// logs the message through LogUtils.
package com.blankj.utilcode.util;

public final class g_2 {
    private g_2() {
    }

    public static void c(String message) {
        LogUtils.e(message);
    }
}
