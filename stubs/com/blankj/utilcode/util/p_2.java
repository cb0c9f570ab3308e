// Stand-in for utilcodex's com.blankj.utilcode.util.Utils under its obfuscated name p: a() = getApp().
package com.blankj.utilcode.util;

import android.app.Application;

public final class p_2 {
    private p_2() {
    }

    public static Application a() {
        return Utils.getApp();
    }
}
