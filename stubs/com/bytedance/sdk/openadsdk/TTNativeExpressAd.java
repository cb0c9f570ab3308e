// Stand-in for the Pangle SDK's express ad type (com.bytedance.sdk.openadsdk, not served); the app
// only names the type.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
