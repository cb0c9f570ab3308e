/*
 * Serializes values into a growable ByteBuffer in the tagged format that JceReader parses. Each
 * write method emits a head through writeHead and then the value, and writeObject dispatches on
 * runtime type, so maps, lists and arrays recurse into it. The encoded bytes are buffer.array()
 * from 0 to buffer.position(). reserve replaces that array when it grows, so a reference taken
 * earlier goes stale after later writes.
 */
package app.crash;

import com.tencent.bugly.proguard.m_2;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;

/**
 * Tars/JCE output: each field is a head byte (tag << 4 | type, or 0xF0 | type and a tag byte from tag 15)
 * followed by its value; integers take the smallest width, 0 the zero type.
 */
public final class JceBuffer {
	/**
	 * These are the four-bit type codes in the low nibble of each head, and JceReader switches on
	 * these same constants.
	 */
	static final int BYTE = 0, SHORT = 1, INT = 2, LONG = 3, FLOAT = 4, DOUBLE = 5, STRING1 = 6, STRING4 = 7,
			MAP = 8, LIST = 9, STRUCT_BEGIN = 10, STRUCT_END = 11, ZERO = 12, SIMPLE_LIST = 13;

	public ByteBuffer buffer;
	public String encoding = "UTF-8";

	public JceBuffer() {
		this(128);
	}

	public JceBuffer(int capacity) {
		buffer = ByteBuffer.allocate(capacity);
	}

	/**
	 * Grows by copying the written prefix into a new buffer of twice (capacity + length). For
	 * example, capacity 128 with 10 bytes left and length 20 gives a new capacity of (128 + 20) *
	 * 2 = 296.
	 */
	private void reserve(int length) {
		if (buffer.remaining() < length) {
			ByteBuffer larger = ByteBuffer.allocate((buffer.capacity() + length) * 2);
			larger.put(buffer.array(), 0, buffer.position());
			buffer = larger;
		}
	}

	public void writeHead(int type, int tag) {
		reserve(2);
		// Tags 0 to 14 fit in the high nibble of a single byte. Tag 20 with type INT instead
		// becomes 0xF2 followed by 0x14.
		if (tag < 15) {
			buffer.put((byte) (tag << 4 | type));
		} else {
			buffer.put((byte) (0xF0 | type));
			buffer.put((byte) tag);
		}
	}

	public void writeByte(byte value, int tag) {
		// Zero carries no value bytes at all, and the reader returns 0 for the ZERO type.
		if (value == 0) {
			writeHead(ZERO, tag);
		} else {
			writeHead(BYTE, tag);
			reserve(1);
			buffer.put(value);
		}
	}

	public void writeShort(short value, int tag) {
		// A short that fits in a byte goes out as BYTE, and writeInt and writeLong narrow the same
		// way one step up. So 300 always ends as SHORT and 100 as BYTE, whichever method wrote it.
		if (value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE) {
			writeByte((byte) value, tag);
		} else {
			writeHead(SHORT, tag);
			reserve(2);
			buffer.putShort(value);
		}
	}

	public void writeInt(int value, int tag) {
		if (value >= Short.MIN_VALUE && value <= Short.MAX_VALUE) {
			writeShort((short) value, tag);
		} else {
			writeHead(INT, tag);
			reserve(4);
			buffer.putInt(value);
		}
	}

	public void writeLong(long value, int tag) {
		if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
			writeInt((int) value, tag);
		} else {
			writeHead(LONG, tag);
			reserve(8);
			buffer.putLong(value);
		}
	}

	/** A null string is not written; the reader falls back to its default. */
	public void writeString(String value, int tag) {
		if (value == null) {
			return;
		}
		byte[] bytes;
		try {
			bytes = value.getBytes(encoding);
		} catch (java.io.UnsupportedEncodingException e) {
			bytes = value.getBytes();
		}
		// The length is counted in encoded bytes, not characters. Up to 255 fits the one-byte
		// STRING1 prefix, which is read back unsigned; 256 bytes needs STRING4 and a four-byte
		// length.
		if (bytes.length > 255) {
			writeHead(STRING4, tag);
			reserve(4 + bytes.length);
			buffer.putInt(bytes.length);
		} else {
			writeHead(STRING1, tag);
			reserve(1 + bytes.length);
			buffer.put((byte) bytes.length);
		}
		buffer.put(bytes);
	}

	/** A null array is not written. */
	public void writeBytes(byte[] value, int tag) {
		if (value == null) {
			return;
		}
		// The layout is a SIMPLE_LIST head, an inner BYTE head at tag 0, the length as a tag-0
		// integer, then the raw bytes, which is what JceReader.readBytes expects.
		writeHead(SIMPLE_LIST, tag);
		writeHead(BYTE, 0);
		writeInt(value.length, 0);
		reserve(value.length);
		buffer.put(value);
	}

	/** Keys go at tag 0 and values at tag 1; a null map is written with size 0. */
	public void writeMap(Map<?, ?> map, int tag) {
		writeHead(MAP, tag);
		writeInt(map == null ? 0 : map.size(), 0);
		if (map != null) {
			for (Map.Entry<?, ?> entry : map.entrySet()) {
				writeObject(entry.getKey(), 0);
				writeObject(entry.getValue(), 1);
			}
		}
	}

	public void writeList(Collection<?> list, int tag) {
		writeHead(LIST, tag);
		writeInt(list.size(), 0);
		for (Object item : list) {
			writeObject(item, 0);
		}
	}

	public void writeStruct(m_2 struct, int tag) {
		writeHead(STRUCT_BEGIN, tag);
		struct.a(this);
		writeHead(STRUCT_END, 0);
	}

	public void writeObject(Object value, int tag) {
		if (value instanceof Byte) {
			writeByte((Byte) value, tag);
		} else if (value instanceof Boolean) {
			// Booleans go out as byte 1 or 0, so false is written as just a ZERO head.
			writeByte((byte) ((Boolean) value ? 1 : 0), tag);
		} else if (value instanceof Short) {
			writeShort((Short) value, tag);
		} else if (value instanceof Integer) {
			writeInt((Integer) value, tag);
		} else if (value instanceof Long) {
			writeLong((Long) value, tag);
		} else if (value instanceof Character) {
			// A char is written as its code unit number; for example 'A' becomes BYTE 65.
			writeInt((Character) value, tag);
		} else if (value instanceof Float) {
			writeHead(FLOAT, tag);
			reserve(4);
			buffer.putFloat((Float) value);
		} else if (value instanceof Double) {
			writeHead(DOUBLE, tag);
			reserve(8);
			buffer.putDouble((Double) value);
		} else if (value instanceof String) {
			writeString((String) value, tag);
		} else if (value instanceof Map) {
			writeMap((Map<?, ?>) value, tag);
		} else if (value instanceof Collection) {
			writeList((Collection<?>) value, tag);
		} else if (value instanceof m_2) {
			writeStruct((m_2) value, tag);
		} else if (value instanceof byte[]) {
			writeBytes((byte[]) value, tag);
		} else if (value != null && value.getClass().isArray()) {
			int length = Array.getLength(value);
			writeHead(LIST, tag);
			writeInt(length, 0);
			for (int i = 0; i < length; i++) {
				writeObject(Array.get(value, i), 0);
			}
		} else {
			// A null value also ends up here, because no instanceof check matches it.
			throw new IllegalArgumentException("write object error: unsupported type " + value);
		}
	}
}
