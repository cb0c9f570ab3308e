// Stand-in for com.google.gson.Gson under its obfuscated name s2.h: c = fromJson(String, Type),
// b = fromJson(String, Class) with its arguments swapped; hands on to the served Gson.
package s2;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class h_2 {
    private final Gson gson = new Gson();

    public <T> T c(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T b(Class<T> classOfT, String json) {
        return gson.fromJson(json, classOfT);
    }
}
