// Stand-in for kotlin.text.StringsKt under its obfuscated name p4.q: E = trim(CharSequence).
package p4;

import kotlin.text.StringsKt;

public final class q_2 {
    private q_2() {
    }

    public static CharSequence E(CharSequence text) {
        return StringsKt.trim(text);
    }
}
