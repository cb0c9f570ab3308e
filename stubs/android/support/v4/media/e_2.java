// Stand-in for an R8 outline class under the obfuscated name android.support.v4.media.e:
// d(s) = new StringBuilder().append(s).
package android.support.v4.media;

public final class e_2 {
    private e_2() {
    }

    public static StringBuilder d(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
