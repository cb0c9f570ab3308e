/*
 * Builds, encodes and decodes the packets exchanged with the crash-report server. buildRequest
 * wraps already-encoded data together with app, device and strategy details. encodeRecord and
 * encodeRqdServer turn objects into bytes, and decodeResponse turns a response body back into a
 * br. Every method catches any Throwable, prints it and returns null, so callers must check for
 * null.
 */
package app.crash;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.proguard.bq;
import com.tencent.bugly.proguard.br;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Bugly 协议包的构建与编解码
 */
public final class ProtocolCodec {

    /**
     * jceData must already be encoded; it is stored as-is alongside the app and device details.
     */
    public static bq buildRequest(Context ctx, int requestType, byte[] jceData) {
        CrashAppInfo userInfo = CrashAppInfo.getInstance();
        StrategyBean strategy = StrategyManager.getInstance().getStrategy();
        // Without the app info singleton or a loaded strategy no request can be built, so the
        // method returns null.
        if (userInfo == null || strategy == null) {
            return null;
        }
        try {
            bq req = new bq();
            // Fields are copied under the userInfo lock so the request takes a consistent snapshot
            // of the app info.
            synchronized (userInfo) {
                req.a = userInfo.platformId;
                String uploadHost = null;
                if (CommonUtil.isEmpty(null)) {
                    uploadHost = userInfo.uploadHost;
                }
                req.b = uploadHost;
                req.c = userInfo.sdkVersion;
                req.d = userInfo.processName;
                req.e = userInfo.bundleId;
                req.f = userInfo.channel;
                req.g = requestType;
                req.h = jceData;
                req.i = userInfo.getUserId();
                req.j = userInfo.deviceId;
                req.k = new HashMap<>();
                req.l = userInfo.getDeviceName();
                req.m = strategy.o;
                req.o = userInfo.getAppVersion();
                req.p = DeviceInfo.getNetworkType(ctx);
                req.q = System.currentTimeMillis();
                String buildId;
                synchronized (userInfo) {
                    buildId = userInfo.buildId;
                }
                req.s = buildId;
                req.v = "" + userInfo.getAppVersion();
                req.w = req.p;
                req.n = "com.tencent.bugly";
                // The k map holds keyed string attributes, and each value is converted to a string
                // by concatenation.
                req.k.put("A26", "" + userInfo.getForegroundState());
                req.k.put("A62", "false");
                req.k.put("A63", "false");
                req.k.put("F11", "" + userInfo.debugMode);
                req.k.put("F12", "false");
                req.k.put("D3", "" + userInfo.sdkMode);
                ArrayList<ExtraItem> extraItems = ConfigHolder.items;
                if (extraItems != null) {
                    for (ExtraItem item : extraItems) {
                        // 遍历已注册的扩展项，当前不写入请求
                    }
                }

                // These values come from stored preferences and default to an empty string or 0
                // when unset.
                req.k.put("G15", CommonUtil.getPreference("G15", ""));
                req.k.put("G10", CommonUtil.getPreference("G10", ""));
                req.k.put("D4", CommonUtil.getPreference("D4", "0"));
            }

            Map<String, String> extraData = null;
            // extraData is copied under its own lock so iteration happens outside the lock; an
            // empty map skips the copy.
            synchronized (userInfo.extraDataLock) {
                if (userInfo.extraData.size() > 0) {
                    extraData = new HashMap<>(userInfo.extraData);
                }
            }

            if (extraData != null) {
                for (Map.Entry<String, String> entry : extraData.entrySet()) {
                    // Entries with empty values are skipped, and a key matching one set above
                    // replaces that value.
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        req.k.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            return req;
        } catch (Throwable np) {
            np.printStackTrace();
            return null;
        }

    }

    /**
     * @param body Bugly 响应包体
     * @return 解码后的 br，失败返回 null
     */
    public static br decodeResponse(byte[] body) {
        if (body == null) {
            return null;
        }
        try {
            // The packet is set to version 3 and utf-8 before decode, and readResponse fills a
            // fresh br.
            RequestPacket packet = new RequestPacket();
            packet.attributes = new HashMap<>();
            packet.requestHeader.a = 3;
            packet.encoding = "utf-8";
            packet.decode(body);
            Object response = packet.readResponse(new br());
            // A result that is not a br yields null rather than a ClassCastException.
            return br.class.isInstance(response) ? br.class.cast(response) : null;
        } catch (Throwable np) {
            np.printStackTrace();
            return null;
        }
    }

    public static byte[] encodeRecord(com.tencent.bugly.proguard.m_2 record) {
        try {
            JceBuffer jceBuffer = new JceBuffer();
            jceBuffer.encoding = "utf-8";
            record.a(jceBuffer);
            // Only the bytes up to the buffer's position are copied, so the array length equals
            // what record.a wrote, not the buffer's capacity.
            byte[] ret = new byte[jceBuffer.buffer.position()];
            System.arraycopy(jceBuffer.buffer.array(), 0, ret, 0, jceBuffer.buffer.position());
            return ret;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

    }

    public static byte[] encodeRqdServer(Object payload) {
        try {
            // The packet is built like the one in decodeResponse, with the strings RqdServer and
            // sync set in its header before payload is encoded and turned into bytes.
            RequestPacket pkt = new RequestPacket();
            pkt.attributes = new HashMap<>();
            pkt.requestHeader.a = 3;
            pkt.encoding = "utf-8";
            pkt.requestHeader.d = 1;
            pkt.requestHeader.e = "RqdServer";
            pkt.requestHeader.f = "sync";
            pkt.simpleData = new HashMap<>();
            pkt.encode(payload);
            return pkt.toBytes();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

    }
}
