/*
 * Turns an OkHttp response body into the requested type with Gson, returning the raw text
 * unchanged when String is requested, and closes the body whether decoding succeeds or fails.
 */
package app.network.converter;

import com.google.gson.Gson;

import contract.BodyConverter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import plugin.ResultDecoders;

/**
 * @note 将网络响应数据转为实体类，或直接转为String
 */
public final class GsonBodyConverter implements BodyConverter {

    public final Gson gson;

    public GsonBodyConverter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Reads the whole body as text before any other step; if Gson yields null, as it does for
     * empty input, an IllegalStateException naming the target type is thrown.
     */
    @NotNull
    @SuppressWarnings("unchecked")
    @Override
    public final <T> T deserialize(@NotNull ResponseBody responseBody, @NotNull Type type, boolean doVerify) throws IOException {
        try {
            String string = responseBody.string();
            if (doVerify) {
                // 仅访问解码器实例，实例缺失时抛出异常
                ResultDecoders.instance.getClass();
            }
            // 请求String类型时直接返回原始内容
            if (type == String.class) {
                return (T) string;
            }
            Object result = gson.fromJson(string, type);
            if (result == null) {
                throw new IllegalStateException("GsonConverter Could not deserialize body as " + type);
            }
            return (T) result;
        } finally {
            // Runs on every path, including exceptions, so the body's resources are released once
            // it has been read.
            responseBody.close();
        }
    }
}
