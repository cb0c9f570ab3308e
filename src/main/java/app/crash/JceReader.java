/*
 * Decodes by scanning forward. Every read method first runs skipToTag, which skips fields until it
 * reaches the wanted tag, a larger tag or a STRUCT_END, and then decodes the value at the current
 * position. The buffer position and the type field carry state between calls. So a struct's fields
 * must be read in ascending tag order: a lower tag asked for later is never found, because the
 * scan never moves back.
 */
package app.crash;

import com.tencent.bugly.proguard.m_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tars/JCE input (see JceBuffer). Fields are found by tag in ascending order; a missing optional field
 * gives the default, a missing required one an IllegalStateException. Integer readers accept any width.
 */
public final class JceReader {
	private final ByteBuffer buffer;
	public String encoding = "UTF-8";
	/**
	 * The type of the head read most recently. readHead sets it, and the caller of skipToTag
	 * decodes the value by it.
	 */
	private int type;

	public JceReader(byte[] bytes) {
		this(bytes, 0);
	}

	public JceReader(byte[] bytes, int pos) {
		buffer = ByteBuffer.wrap(bytes);
		buffer.position(pos);
	}

	/** Reads one head and returns its tag; the type is kept in {@code type}. */
	private int readHead() {
		int head = buffer.get() & 0xFF;
		type = head & 0x0F;
		int tag = head >> 4;
		// A nibble of 15 means the real tag follows in the next byte, read unsigned as 0 to 255.
		return tag == 15 ? buffer.get() & 0xFF : tag;
	}

	/** Moves past the head of field tag; false (position unchanged) if the struct has no such field. */
	private boolean skipToTag(int tag, boolean required) {
		while (buffer.hasRemaining()) {
			// Saved so the head can be pushed back when the scan stops, leaving it for the next
			// read.
			int start = buffer.position();
			int found = readHead();
			if (found == tag && type != JceBuffer.STRUCT_END) {
				return true;
			}
			// For example, looking for tag 2 and meeting tag 3 rewinds and reports the field
			// absent, while meeting tag 1 skips its value and keeps scanning.
			if (type == JceBuffer.STRUCT_END || found > tag) {
				buffer.position(start);
				break;
			}
			skipField(type);
		}
		if (required) {
			throw new IllegalStateException("require field not exist, tag " + tag);
		}
		return false;
	}

	private void skipField(int fieldType) {
		switch (fieldType) {
			case JceBuffer.BYTE: skip(1); break;
			case JceBuffer.SHORT: skip(2); break;
			case JceBuffer.INT: case JceBuffer.FLOAT: skip(4); break;
			case JceBuffer.LONG: case JceBuffer.DOUBLE: skip(8); break;
			case JceBuffer.STRING1: skip(buffer.get() & 0xFF); break;
			case JceBuffer.STRING4: skip(buffer.getInt()); break;
			case JceBuffer.MAP: case JceBuffer.LIST: {
				// A map holds two values per entry, so a size of 3 means 6 head-and-value pairs to
				// skip.
				int count = readInt(0, true) * (fieldType == JceBuffer.MAP ? 2 : 1);
				for (int i = 0; i < count; i++) {
					readHead();
					skipField(type);
				}
				break;
			}
			case JceBuffer.SIMPLE_LIST:
				readHead();
				// After the inner element head comes the length as a tag-0 integer, then that many
				// raw bytes.
				skip(readInt(0, true));
				break;
			case JceBuffer.STRUCT_BEGIN:
				skipToStructEnd();
				break;
			case JceBuffer.STRUCT_END: case JceBuffer.ZERO: break;
			default: throw new IllegalStateException("invalid type " + fieldType);
		}
	}

	private void skip(int length) {
		buffer.position(buffer.position() + length);
	}

	private void skipToStructEnd() {
		// Consumes heads and values through the matching STRUCT_END. Nested structs are skipped
		// whole by the STRUCT_BEGIN case.
		do {
			readHead();
			skipField(type);
		} while (type != JceBuffer.STRUCT_END);
	}

	private long readNumber(int tag, boolean required, int maxType) {
		if (!skipToTag(tag, required)) {
			return 0;
		}
		// Because BYTE < SHORT < INT < LONG, a wider reader accepts a narrower stored width.
		// readInt on a LONG field throws, while ZERO is allowed for every reader.
		if (type > maxType && type != JceBuffer.ZERO) {
			throw new IllegalStateException("type mismatch at tag " + tag);
		}
		switch (type) {
			case JceBuffer.ZERO: return 0;
			// Values are sign-extended to long, and the narrowing casts in readByte, readShort and
			// readInt keep the low bits.
			case JceBuffer.BYTE: return buffer.get();
			case JceBuffer.SHORT: return buffer.getShort();
			case JceBuffer.INT: return buffer.getInt();
			default: return buffer.getLong();
		}
	}

	public byte readByte(int tag, boolean required) {
		return (byte) readNumber(tag, required, JceBuffer.BYTE);
	}

	public short readShort(int tag, boolean required) {
		return (short) readNumber(tag, required, JceBuffer.SHORT);
	}

	public int readInt(int tag, boolean required) {
		return (int) readNumber(tag, required, JceBuffer.INT);
	}

	public long readLong(int tag, boolean required) {
		return readNumber(tag, required, JceBuffer.LONG);
	}

	public String readString(int tag, boolean required) {
		if (!skipToTag(tag, required)) {
			return null;
		}
		int length;
		if (type == JceBuffer.STRING1) {
			length = buffer.get() & 0xFF;
		} else if (type == JceBuffer.STRING4) {
			length = buffer.getInt();
		} else {
			throw new IllegalStateException("type mismatch at tag " + tag);
		}
		byte[] bytes = new byte[length];
		buffer.get(bytes);
		try {
			return new String(bytes, encoding);
		} catch (java.io.UnsupportedEncodingException e) {
			return new String(bytes);
		}
	}

	public byte[] readBytes(int tag, boolean required) {
		if (!skipToTag(tag, required)) {
			return null;
		}
		byte[] bytes;
		if (type == JceBuffer.SIMPLE_LIST) {
			readHead();
			bytes = new byte[readInt(0, true)];
			buffer.get(bytes);
		} else if (type == JceBuffer.LIST) {
			// A general LIST is accepted too, with each element read as a tag-0 byte of any
			// integer width.
			bytes = new byte[readInt(0, true)];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = readByte(0, true);
			}
		} else {
			throw new IllegalStateException("type mismatch at tag " + tag);
		}
		return bytes;
	}

	public <T extends m_2> T readStruct(T template, int tag, boolean required) {
		if (!skipToTag(tag, required)) {
			return null;
		}
		if (type != JceBuffer.STRUCT_BEGIN) {
			throw new IllegalStateException("type mismatch at tag " + tag);
		}
		T struct;
		try {
			// A fresh instance of the template's class is filled and the template itself is left
			// unchanged; the class needs an accessible no-argument constructor.
			struct = (T) template.getClass().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		struct.a(this);
		// Consumes whatever remains up to and including this struct's STRUCT_END, so the outer
		// scan resumes after it.
		skipToStructEnd();
		return struct;
	}

	/** Entries are read like the template's first key and value; absent and optional gives an empty map. */
	public <K, V> HashMap<K, V> readMap(Map<K, V> template, int tag, boolean required) {
		HashMap<K, V> map = new HashMap<>();
		// Without a template entry there is no key or value shape to read by, so an empty map is
		// returned at once.
		if (template.isEmpty() || !skipToTag(tag, required)) {
			return map;
		}
		if (type != JceBuffer.MAP) {
			throw new IllegalStateException("type mismatch at tag " + tag);
		}
		Map.Entry<K, V> first = template.entrySet().iterator().next();
		int size = readInt(0, true);
		for (int i = 0; i < size; i++) {
			// Keys are read at tag 0 and values at tag 1, matching JceBuffer.writeMap.
			K key = (K) read(first.getKey(), 0, true);
			V value = (V) read(first.getValue(), 1, true);
			map.put(key, value);
		}
		return map;
	}

	/** Reads a value shaped like template: boxed numbers, String, byte[], Map, List or a struct. */
	public Object read(Object template, int tag, boolean required) {
		if (template instanceof Byte) {
			return readByte(tag, required);
		} else if (template instanceof Boolean) {
			// Any nonzero stored byte reads as true.
			return readByte(tag, required) != 0;
		} else if (template instanceof Short) {
			return readShort(tag, required);
		} else if (template instanceof Integer) {
			return readInt(tag, required);
		} else if (template instanceof Long) {
			return readLong(tag, required);
		} else if (template instanceof Float) {
			return skipToTag(tag, required) ? buffer.getFloat() : 0f;
		} else if (template instanceof Double) {
			return skipToTag(tag, required) ? buffer.getDouble() : 0d;
		} else if (template instanceof String) {
			return readString(tag, required);
		} else if (template instanceof byte[]) {
			return readBytes(tag, required);
		} else if (template instanceof Map) {
			return readMap((Map<?, ?>) template, tag, required);
		} else if (template instanceof List) {
			List<?> list = (List<?>) template;
			// The list's first element is the template for every item, so an empty template
			// returns an empty list.
			if (list.isEmpty() || !skipToTag(tag, required)) {
				return new ArrayList<>();
			}
			ArrayList<Object> items = new ArrayList<>();
			int size = readInt(0, true);
			for (int i = 0; i < size; i++) {
				items.add(read(list.get(0), 0, true));
			}
			return items;
		} else if (template instanceof m_2) {
			return readStruct((m_2) template, tag, required);
		}
		throw new IllegalArgumentException("read object error: unsupported type " + template);
	}
}
