/*
 * Exercises ProtocolCodec and the Jce buffers it writes with. The tests cover building a request
 * from CrashAppInfo and its extraData, and writing a request as a record and reading it back. They
 * also cover framing and decoding server answers, the exact bytes of an encoded map, and the
 * checks RequestPacket makes on encode and decode. Each test starts from CrashTestSupport.reset,
 * so the strategy and app info are fresh.
 */
package app.crash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.bugly.proguard.bq;
import com.tencent.bugly.proguard.br;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProtocolCodecTest {
	private Context context;

	@Before
	public void setUp() throws Exception {
		context = CrashTestSupport.reset();
	}

	@Test
	public void requestIsBuiltFromAppInfoAndExtraData() {
		CrashAppInfo info = CrashAppInfo.getInstance();
		// extraData entries are copied into request.k, except those with an empty value, which the
		// assertions below show are skipped.
		info.extraData.put("D4", "9");
		info.extraData.put("empty", "");
		bq request = ProtocolCodec.buildRequest(context, 630, new byte[]{7});
		assertEquals(630, request.g);
		assertEquals("com.tencent.bugly", request.n);
		assertEquals(info.processName, request.d);
		assertEquals(request.p, request.w);
		// A62 and G15 are present with these values even though the test never put them in
		// extraData.
		assertEquals("false", request.k.get("A62"));
		assertEquals("9", request.k.get("D4"));
		assertEquals("", request.k.get("G15"));
		assertFalse(request.k.containsKey("empty"));

		// Without a strategy, buildRequest returns null instead of a request.
		StrategyManager.getInstance().strategy = null;
		assertNull(ProtocolCodec.buildRequest(context, 630, new byte[0]));
	}

	@Test
	public void recordEncodingReadsBack() {
		bq request = ProtocolCodec.buildRequest(context, 630, new byte[]{1, 2, 3});
		bq read = new bq();
		read.a(new JceReader(ProtocolCodec.encodeRecord(request)));
		assertEquals(request.q, read.q);
		assertEquals(request.d, read.d);
		assertArrayEquals(request.h, read.h);
		assertEquals(request.k, read.k);
	}

	@Test
	public void responsePacketRoundTrips() {
		// Each answer is encoded and decoded with two payload sizes, 4 and 400 bytes, and every
		// field must survive the round trip.
		for (int size : new int[]{4, 400}) {
			br answer = new br();
			answer.a = 2;
			answer.b = 70000;
			answer.c = new byte[size];
			answer.d = "ok";
			answer.e = 1L << 40;
			byte[] packet = ProtocolCodec.encodeRqdServer(answer);
			// The first four bytes hold the whole packet length as a big-endian int, the order
			// ByteBuffer reads by default.
			assertEquals(packet.length, ByteBuffer.wrap(packet).getInt());
			br read = ProtocolCodec.decodeResponse(packet);
			assertEquals(2, read.a);
			assertEquals(70000, read.b);
			assertEquals(size, read.c.length);
			assertEquals("ok", read.d);
			assertEquals(1L << 40, read.e);
		}
		assertNull(ProtocolCodec.decodeResponse(null));
		// Here the size head matches the nine bytes, but the body after it is not a valid answer.
		// Decoding yields null rather than throwing.
		assertNull(ProtocolCodec.decodeResponse(new byte[]{0, 0, 0, 9, 1, 2, 3, 4, 5}));
	}

	@Test
	public void mapIsWrittenInTarsWireFormat() {
		JceBuffer out = new JceBuffer(0);
		Map<String, byte[]> map = new HashMap<>();
		map.put("detail", new byte[]{1, 2});
		out.writeMap(map, 0);
		// The expected bytes fix the exact wire layout of a one-entry map from string to byte
		// array, written at tag 0.
		assertArrayEquals(new byte[]{8, 0, 1, 6, 6, 'd', 'e', 't', 'a', 'i', 'l', 0x1D, 0, 0, 2, 1, 2},
				ByteCodec.toByteArray(out.buffer));
	}

	@Test
	public void version2ValueIsKeyedByTypeSignature() {
		RequestPacket packet = new RequestPacket();
		packet.encode(Collections.singletonMap("k", List.of(1L)));
		// The packet stores the value under detail, keyed by its full type signature.
		assertTrue(packet.data.get("detail").containsKey("map<string,list<int64>>"));
		// A bare Set is refused as a value, and a three-byte input is refused with the quoted
		// size-head message.
		assertThrows(IllegalArgumentException.class, () -> packet.encode(Collections.singleton(1)));
		IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> packet.decode(new byte[3]));
		assertEquals("decode package must include size head", error.getMessage());
	}
}
