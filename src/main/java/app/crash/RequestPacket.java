/*
 * Builds and parses length-prefixed packets whose body is a map written with the same Jce writer
 * and stored in requestHeader.g. encode stores one value under the key "detail". If simpleData is
 * set, the value goes there as raw bytes. Otherwise it goes into data, keyed by a type signature
 * taken from the value's shape. toBytes serializes the map chosen by requestHeader.a together with
 * the header and prefixes a 4-byte total length. decode reverses this: it skips that prefix and
 * fills simpleData when a is 3, and data otherwise.
 */
package app.crash;

import com.tencent.bugly.proguard.g_2;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 包RequestPacket的封装。
 *  
 */
public final class RequestPacket extends BasePacket {
    /**
     * Created by the first decode that sees a equal to 3 and reused by every later one. It always
     * holds a single empty-string key with an empty byte array, and readMap receives it as its
     * first argument.
     */
    public static HashMap<String, byte[]>              templateMap;
    /**
     * The nested counterpart of templateMap, with an empty key mapping to a one-entry inner map,
     * for decodes where a is not 3.
     */
    public static HashMap<String, HashMap<String, byte[]>> nestedTemplateMap;
    public g_2  requestHeader;

    public RequestPacket() {
        requestHeader = new g_2();
        // Starting with a at 2 means toBytes writes data and demands non-empty e and f until
        // something changes a.
        requestHeader.a = 2;
    }

    /**
     * Both branches reject a Set before any encoding and write the value at tag 0 with this
     * packet's encoding.
     */
    public final void encode(Object value) {
        // With no simpleData, the bytes are stored in data as a one-entry map from the type
        // signature to the encoded bytes.
        if (this.simpleData == null) {
            if ((value instanceof Set)) {
                throw new IllegalArgumentException("can not support Set");
            }
            JceBuffer out = new JceBuffer();
            out.encoding = this.encoding;
            out.writeObject(value, 0);
            byte[] buf = ByteCodec.toByteArray(out.buffer);
            HashMap<String, byte[]> map = new HashMap<String, byte[]>(1);
            ArrayList<String> typeNames = new ArrayList<String>(1);
            Object element = value;
            // Walk into the first element of nested containers to collect the type signature
            while(true) {
                if (element.getClass().isArray()) {
                    // Class.toString of a primitive byte component is plain "byte", so int[]
                    // ("int") and every object array ("class ...") are rejected.
                    if (!element.getClass().getComponentType().toString().equals("byte"))
                        throw new IllegalArgumentException("only byte[] is supported");
                    // A non-empty byte[] is recorded like a List whose element is the boxed Byte
                    // at index 0, which later becomes "char". For example, new byte[]{1} gives
                    // "list<char>", while an empty byte[] gives "Array<?>".
                    if (Array.getLength(element) > 0) {
                        typeNames.add("java.util.List");
                        element = Array.get(element, 0);
                        continue;
                    } else {
                       typeNames.add("Array");
                       typeNames.add("?");
                    } 
                } else if ((element instanceof Array)) {
                    throw new IllegalArgumentException("can not support Array, please use List");
                } else if ((element instanceof List)) {
                    typeNames.add("java.util.List");
                    List<Object> list = (List<Object>)element;
                    if (list.size() > 0) {
                        element = list.get(0);
                        continue;
                    } else {
                        typeNames.add("?");
                    }
                } else if ((element instanceof Map)) {
                    typeNames.add("java.util.Map");
                    Map<Object,Object> valueMap = (Map<Object,Object>)element;
                    if (valueMap.size() > 0) {
                        // Only the first key returned by the key set's iterator is examined,
                        // together with its value. Keys and values of other types elsewhere in the
                        // map do not change the signature.
                        Object key = valueMap.keySet().iterator().next();
                        element = valueMap.get(key);
                        typeNames.add(key.getClass().getName());
                        continue;
                    } else {
                        typeNames.add("?");
                        typeNames.add("?");
                    }
                } else {
                    // Names not listed in the mapping below stay as full Java class names, for
                    // example a custom struct class.
                    typeNames.add(element.getClass().getName());
                }
                break;
            }
            StringBuffer str = new StringBuffer();
            // Converts Java names to the signature's short names in place. For List<Integer>
            // [1,2], ["java.util.List","java.lang.Integer"] becomes ["list","int32"]. Any
            // Character anywhere in the walk throws.
            for(int i=0; i<typeNames.size(); i++) {
                String tmpstr = typeNames.get(i);
                if ((tmpstr.equals("java.lang.Integer")) || (tmpstr.equals("int"))) 
                    tmpstr = "int32";	
                else if ((tmpstr.equals("java.lang.Boolean")) || (tmpstr.equals("boolean"))) 
                    tmpstr = "bool";
                else if ((tmpstr.equals("java.lang.Byte")) || (tmpstr.equals("byte"))) 
                    tmpstr = "char";       	
                else if ((tmpstr.equals("java.lang.Double")) || (tmpstr.equals("double"))) 
                    tmpstr = "double";				
                else if ((tmpstr.equals("java.lang.Float")) || (tmpstr.equals("float"))) 
                    tmpstr = "float";
                else if ((tmpstr.equals("java.lang.Long")) || (tmpstr.equals("long"))) 
                    tmpstr = "int64";
                else if ((tmpstr.equals("java.lang.Short")) || (tmpstr.equals("short"))) 
                    tmpstr = "short";
                else if ((tmpstr.equals("java.lang.Character")))
                    throw new IllegalArgumentException("can not support java.lang.Character");
                else if ((tmpstr.equals("java.lang.String"))) 
                    tmpstr = "string";
                else if ((tmpstr.equals("java.util.List"))) 
                    tmpstr = "list";
                else if ((tmpstr.equals("java.util.Map"))) 
                    tmpstr = "map";
                typeNames.set(i, tmpstr);	
            }       
            
            // Reversing puts the innermost type first, so each container wraps everything after
            // it. Trace for ["list","int32"]: reversed it is ["int32","list"]. At i=1, index 0
            // becomes "<int32", then "<int32>". Reversed back and joined, this gives
            // "list<int32>". For a map of String to Integer, the same steps give
            // "map<string,int32>".
            Collections.reverse(typeNames);	 
            for(int i=0; i<typeNames.size(); i++) {
                String tmpstr = typeNames.get(i);
                if (tmpstr.equals("list")) {
                    typeNames.set(i-1, "<" + typeNames.get(i-1));
                    typeNames.set(0, typeNames.get(0) + ">");
                }
                else if (tmpstr.equals("map")) {
                    typeNames.set(i-1, "<" + typeNames.get(i-1) + ",");
                    typeNames.set(0, typeNames.get(0) + ">");
                }
                else if (tmpstr.equals("Array")) {
                    typeNames.set(i-1, "<" + typeNames.get(i-1));
                    typeNames.set(0, typeNames.get(0) + ">");
                }
            }
            Collections.reverse(typeNames);
            for (String item : typeNames)  
                str.append(item);
            map.put(str.toString(), buf);
            // Clearing cachedData's "detail" entry leaves it holding nothing that predates the
            // value now put into data.
            cachedData.remove("detail");
            data.put("detail", map);
            return;
        }
        // When simpleData exists, the encoded bytes go there directly, with no type signature.
        if ((value instanceof Set))
            throw new IllegalArgumentException("can not support Set");
        JceBuffer out = new JceBuffer();
        out.encoding = this.encoding;
        out.writeObject(value, 0);
        byte[] buf = ByteCodec.toByteArray(out.buffer);
        simpleData.put("detail", buf);
    }

    public final void decode(byte[] bytes) {
        // Fewer than 4 bytes cannot even hold the size head that toBytes always writes.
        if (bytes.length < 4)
            throw new IllegalArgumentException("decode package must include size head");
        JceReader reader = null;
        try {
            // Reading starts at offset 4, past the length prefix; the length value itself is not
            // checked.
            reader = new JceReader(bytes, 4);
            reader.encoding = this.encoding;
            this.requestHeader.a(reader);

            // The value of a read from the header decides whether the body fills simpleData (3) or
            // the nested data map (any other value), matching how toBytes chose which map to
            // write.
            if (this.requestHeader.a == 3) {
                reader = new JceReader(this.requestHeader.g);
                reader.encoding = this.encoding;
                if (RequestPacket.templateMap == null) {
                    templateMap = new HashMap<String, byte[]>();
                    templateMap.put("", new byte[0]);
                }
                this.simpleData = reader.readMap(templateMap, 0, false);
            } else { 
                reader = new JceReader(this.requestHeader.g);
                reader.encoding = this.encoding;
                if(nestedTemplateMap == null) {
                	nestedTemplateMap = new HashMap<String, HashMap<String, byte[]>>();
                	HashMap<String, byte[]> innerMap = new HashMap<String, byte[]>();
                	innerMap.put("", new byte[0]);
                	nestedTemplateMap.put("", innerMap);
                }
                this.data = reader.readMap(nestedTemplateMap, 0, false);
            }
            return;
        } catch (Exception e) {
        	// Any parse failure, including from the header or readMap, reaches the caller as an
        	// unchecked RuntimeException wrapping the cause.
        	throw new RuntimeException(e);
        } 
    }        
    
    public final byte[] toBytes() {
        byte[] buf;
        // When a is 2, empty e or f values are rejected before anything is written.
        if ((requestHeader.a == 2) && ((requestHeader.e.equals("")))) 
                 throw new IllegalArgumentException("servantName can not is null");
        if ((requestHeader.a == 2) && ((requestHeader.f.equals("")))) 
                throw new IllegalArgumentException("funcName can not is null");
        // For other values of a, null e and f are replaced by empty strings so that the header can
        // still be written.
        if (requestHeader.a != 2) {
	        if(requestHeader.e == null) requestHeader.e = "";
	        if(requestHeader.f == null) requestHeader.f = "";
        }
        JceBuffer out = new JceBuffer(0);
        out.encoding = this.encoding;
        // The body map is encoded first and stored in requestHeader.g, so the header written
        // afterwards carries it.
        if (requestHeader.a == 2)
            out.writeMap(data, 0);
        else
            out.writeMap(simpleData, 0);
        requestHeader.g = ByteCodec.toByteArray(out.buffer);
        out = new JceBuffer(0);
        out.encoding = this.encoding;
        requestHeader.a(out);
        buf = ByteCodec.toByteArray(out.buffer);
        // Packet is prefixed with its total length, including the 4-byte size head
        int reqsize = buf.length+4;
        // For example, a 20-byte serialized header gives reqsize 24: a big-endian int 24 followed
        // by the 20 bytes. array() returns the whole 24-byte backing array; flip does not change
        // that.
        ByteBuffer byteBuffer = ByteBuffer.allocate(reqsize);
        byteBuffer.putInt(reqsize).put(buf).flip();
        return byteBuffer.array();
    }
}
