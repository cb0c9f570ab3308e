// Stand-in for the crash SDK's (Bugly) obfuscated com.tencent.bugly.proguard.bq: the upload request struct
// (platform, app and device fields, request type g, payload h, extra key/values k). Tag = letter index (a=0).
package com.tencent.bugly.proguard;

import app.crash.JceBuffer;
import app.crash.JceReader;

import java.util.Map;

public final class bq extends m_2 {
	public int a;
	public String b, c, d, e, f;
	public int g;
	public byte[] h;
	public String i, j;
	public Map<String, String> k;
	public String l;
	public long m;
	public String n, o, p;
	public long q;
	public String s, v, w;

	@Override
	public void a(JceBuffer out) {
		out.writeInt(a, 0);
		out.writeString(b, 1);
		out.writeString(c, 2);
		out.writeString(d, 3);
		out.writeString(e, 4);
		out.writeString(f, 5);
		out.writeInt(g, 6);
		out.writeBytes(h, 7);
		out.writeString(i, 8);
		out.writeString(j, 9);
		out.writeMap(k, 10);
		out.writeString(l, 11);
		out.writeLong(m, 12);
		out.writeString(n, 13);
		out.writeString(o, 14);
		out.writeString(p, 15);
		out.writeLong(q, 16);
		out.writeString(s, 18);
		out.writeString(v, 21);
		out.writeString(w, 22);
	}

	@Override
	public void a(JceReader in) {
		a = in.readInt(0, true);
		b = in.readString(1, false);
		c = in.readString(2, false);
		d = in.readString(3, false);
		e = in.readString(4, false);
		f = in.readString(5, false);
		g = in.readInt(6, true);
		h = in.readBytes(7, false);
		i = in.readString(8, false);
		j = in.readString(9, false);
		k = in.readMap(g_2.stringMap(), 10, false);
		l = in.readString(11, false);
		m = in.readLong(12, false);
		n = in.readString(13, false);
		o = in.readString(14, false);
		p = in.readString(15, false);
		q = in.readLong(16, false);
		s = in.readString(18, false);
		v = in.readString(21, false);
		w = in.readString(22, false);
	}
}
