package com.bytedance.sdk.openadsdk.api.plugin.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.lang.reflect.Field;

import javax.security.auth.x500.X500Principal;

public class DnReaderTest {

    /** A reader over dn as written: X500Principal itself never writes quotes or malformed names. */
    private static b_2 reader(String dn) throws Exception {
        b_2 reader = new b_2(new X500Principal("CN=x"));
        Field name = b_2.class.getDeclaredField("a");
        name.setAccessible(true);
        name.set(reader, dn);
        Field length = b_2.class.getDeclaredField("b");
        length.setAccessible(true);
        length.setInt(reader, dn.length());
        return reader;
    }

    @Test
    public void plainValue() {
        b_2 reader = new b_2(new X500Principal("CN=Alice, O=Example Org"));
        assertEquals("Example Org", reader.a("o"));
        assertEquals("Alice", reader.a("CN"));
        assertEquals(null, reader.a("OU"));
    }

    @Test
    public void quotedValue() throws Exception {
        assertEquals("Smith, John", reader("CN=\"Smith, John\" ,O=Org").a("CN"));
    }

    @Test
    public void escapedValue() {
        b_2 reader = new b_2(new X500Principal("CN=a\\+b\\, c, O=x\\\"y"));
        assertEquals("a+b, c", reader.a("CN"));
        assertEquals("x\"y", reader.a("O"));
    }

    @Test
    public void utf8EscapedValue() throws Exception {
        assertEquals("Sm\u00e9", reader("CN=Sm\\C3\\A9").a("CN"));
    }

    @Test
    public void hexValue() {
        b_2 reader = new b_2(new X500Principal("1.2.3.4=#04024869,CN=x"));
        assertEquals("#04024869", reader.a("1.2.3.4"));
    }

    @Test
    public void malformedName() throws Exception {
        assertThrows(IllegalStateException.class, () -> reader("CN=a,O").a("O"));
        assertThrows(IllegalStateException.class, () -> reader("CN=a\\zz").a("CN"));
    }
}
