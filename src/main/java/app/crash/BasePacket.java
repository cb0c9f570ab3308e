/*
 * Looks up the packet's "detail" entry in whichever map its version fills and decodes it with
 * JceReader, using the packet's encoding. The result is cached so later calls skip decoding.
 */
package app.crash;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values of a Tars packet: version 3 keeps name to bytes in simpleData, version 2 keeps name to
 * (type signature to bytes) in data. Decoded values are cached by name.
 */
public class BasePacket {
	public HashMap<String, byte[]> simpleData;
	public HashMap<String, HashMap<String, byte[]>> data = new HashMap<>();
	public Map<String, Object> cachedData = new HashMap<>();
	public String encoding = "UTF-8";
	public HashMap<String, Object> attributes = new HashMap<>();

	/** Reads the "detail" value shaped like template; null when the packet has none. */
	@SuppressWarnings("unchecked")
	public <T> T readResponse(T template) {
		// A cache hit returns whatever was decoded first, whatever template is passed now.
		if (cachedData.containsKey("detail")) {
			return (T) cachedData.get("detail");
		}
		byte[] bytes = null;
		if (simpleData != null) {
			bytes = simpleData.get("detail");
		} else if (data.get("detail") != null && !data.get("detail").isEmpty()) {
			// Version 2 keeps one inner entry per type signature; the first one iterated is the
			// one decoded.
			bytes = data.get("detail").values().iterator().next();
		}
		if (bytes == null) {
			return null;
		}
		JceReader reader = new JceReader(bytes);
		reader.encoding = encoding;
		T value = (T) reader.read(template, 0, true);
		cachedData.put("detail", value);
		return value;
	}
}
