// Stand-in for the crash SDK's (Bugly) obfuscated com.tencent.bugly.proguard.g: the Tars RequestPacket header
// (tags 1..10: version, packet type, message type, request id, servant, function, body, timeout, context, status).
package com.tencent.bugly.proguard;

import app.crash.JceBuffer;
import app.crash.JceReader;

import java.util.HashMap;
import java.util.Map;

public final class g_2 extends m_2 {
	public short a;
	public byte b;
	public int c;
	public int d;
	public String e;
	public String f;
	public byte[] g;
	public int h;
	public Map<String, String> i;
	public Map<String, String> j;

	@Override
	public void a(JceBuffer out) {
		out.writeShort(a, 1);
		out.writeByte(b, 2);
		out.writeInt(c, 3);
		out.writeInt(d, 4);
		out.writeString(e, 5);
		out.writeString(f, 6);
		out.writeBytes(g, 7);
		out.writeInt(h, 8);
		out.writeMap(i, 9);
		out.writeMap(j, 10);
	}

	@Override
	public void a(JceReader in) {
		a = in.readShort(1, true);
		b = in.readByte(2, true);
		c = in.readInt(3, true);
		d = in.readInt(4, true);
		e = in.readString(5, true);
		f = in.readString(6, true);
		g = in.readBytes(7, true);
		h = in.readInt(8, true);
		i = in.readMap(stringMap(), 9, true);
		j = in.readMap(stringMap(), 10, true);
	}

	static HashMap<String, String> stringMap() {
		HashMap<String, String> template = new HashMap<>();
		template.put("", "");
		return template;
	}
}
