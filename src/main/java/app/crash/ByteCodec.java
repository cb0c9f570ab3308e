/*
 * Copies bytes 0 up to position() of a heap buffer; a position of 12 yields a 12-byte array.
 */
package app.crash;

import java.nio.ByteBuffer;

/**
 * Copies the written part of a buffer.
 */
public final class ByteCodec {
	public static byte[] toByteArray(ByteBuffer buffer) {
		byte[] bytes = new byte[buffer.position()];
		System.arraycopy(buffer.array(), 0, bytes, 0, bytes.length);
		return bytes;
	}
}
