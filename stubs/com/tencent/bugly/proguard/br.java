// Stand-in for the crash SDK's (Bugly) obfuscated com.tencent.bugly.proguard.br: the upload response struct
// (result code a, request type b, payload c, message d, server time e). Tag = letter index (a=0).
package com.tencent.bugly.proguard;

import app.crash.JceBuffer;
import app.crash.JceReader;

public final class br extends m_2 {
	public byte a;
	public int b;
	public byte[] c;
	public String d;
	public long e;

	@Override
	public void a(JceBuffer out) {
		out.writeByte(a, 0);
		out.writeInt(b, 1);
		out.writeBytes(c, 2);
		out.writeString(d, 3);
		out.writeLong(e, 4);
	}

	@Override
	public void a(JceReader in) {
		a = in.readByte(0, true);
		b = in.readInt(1, false);
		c = in.readBytes(2, false);
		d = in.readString(3, false);
		e = in.readLong(4, false);
	}
}
