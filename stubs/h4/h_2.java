// Stand-in for kotlin.jvm.internal.Intrinsics under its obfuscated name h4.h: f = checkNotNullParameter,
// c = checkNotNull; both hand on to the Kotlin standard library.
package h4;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    private h_2() {
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
