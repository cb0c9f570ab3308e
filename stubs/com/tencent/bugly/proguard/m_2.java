// Stand-in for the crash SDK's (Bugly) obfuscated com.tencent.bugly.proguard.m: a struct that writes and reads
// itself in the Tars/JCE wire format, here through the app's own JceBuffer and JceReader.
package com.tencent.bugly.proguard;

import app.crash.JceBuffer;
import app.crash.JceReader;

public abstract class m_2 {
	public abstract void a(JceBuffer out);

	public abstract void a(JceReader in);
}
