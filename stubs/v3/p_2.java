// Stand-in for kotlin.collections.CollectionsKt under its obfuscated name v3.p: t = reversed(Iterable).
package v3;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class p_2 {
    private p_2() {
    }

    public static <T> List<T> t(Iterable<? extends T> items) {
        return CollectionsKt.reversed(items);
    }
}
