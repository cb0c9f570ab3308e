// Stand-in for the crash SDK's (Bugly) obfuscated com.tencent.bugly.proguard.t: one launch-count record
// (type, process, time, count, package, version, process start time), stored by serialization.
package com.tencent.bugly.proguard;

import java.io.Serializable;

public final class t_2 implements Serializable, Comparable<t_2> {
	public int a;
	public String b;
	public long c;
	public int d;
	public String e;
	public String f;
	public long g;

	@Override
	public int compareTo(t_2 other) {
		return Long.compare(c, other.c);
	}
}
