// Stand-in for the crash SDK's (Bugly) com.tencent.bugly.crashreport.crash.CrashDetailBean: one crash report
// (field letters as in Bugly 4.1.9.3), ordered by crash time r; stored in table t_cr by serialization.
package com.tencent.bugly.crashreport.crash;

import java.io.Serializable;
import java.util.Map;

public final class CrashDetailBean implements Serializable, Comparable<CrashDetailBean> {
	public long a;
	public int b;
	public String c;
	public String e, f, g, m, n, o, p, q, u, v, A, B, L, Z, aa, w, x, N, O, P, X;
	public long r, C, D, E, F, G, H, I, J, K, Q;
	public int U, V;
	public Map<String, String> h, i, z, W;
	public byte[] y;

	@Override
	public int compareTo(CrashDetailBean other) {
		return Long.compare(r, other.r);
	}
}
