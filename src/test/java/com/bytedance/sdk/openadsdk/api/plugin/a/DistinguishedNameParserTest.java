/*
 * Checks findMostSpecific on plain, quoted, backslash-escaped, UTF-8 byte-escaped and #hex values,
 * on a missing attribute and on two malformed names. For names that are not built from a real
 * principal, reader first makes a parser on a fixed name. It then sets the parser's fields a and b
 * by reflection to the raw text and its length.
 */
package com.bytedance.sdk.openadsdk.api.plugin.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.lang.reflect.Field;

import javax.security.auth.x500.X500Principal;

public class DistinguishedNameParserTest {

    /** A reader over dn as written: X500Principal itself never writes quotes or malformed names. */
    private static DistinguishedNameParser reader(String dn) throws Exception {
        DistinguishedNameParser reader = new DistinguishedNameParser(new X500Principal("CN=x"));
        Field name = DistinguishedNameParser.class.getDeclaredField("a");
        name.setAccessible(true);
        name.set(reader, dn);
        Field length = DistinguishedNameParser.class.getDeclaredField("b");
        length.setAccessible(true);
        length.setInt(reader, dn.length());
        return reader;
    }

    @Test
    public void plainValue() {
        DistinguishedNameParser reader = new DistinguishedNameParser(new X500Principal("CN=Alice, O=Example Org"));
        // Attribute types match regardless of case: "o" finds O.
        assertEquals("Example Org", reader.findMostSpecific("o"));
        assertEquals("Alice", reader.findMostSpecific("CN"));
        // An attribute the name lacks gives null, not an exception.
        assertEquals(null, reader.findMostSpecific("OU"));
    }

    @Test
    public void quotedValue() throws Exception {
        // The quotes are dropped and the comma inside them stays in the value; the space before
        // the next comma is not part of it.
        assertEquals("Smith, John", reader("CN=\"Smith, John\" ,O=Org").findMostSpecific("CN"));
    }

    @Test
    public void escapedValue() {
        DistinguishedNameParser reader = new DistinguishedNameParser(new X500Principal("CN=a\\+b\\, c, O=x\\\"y"));
        // Each backslash-escaped character is kept as the character itself, without its backslash.
        assertEquals("a+b, c", reader.findMostSpecific("CN"));
        assertEquals("x\"y", reader.findMostSpecific("O"));
    }

    @Test
    public void utf8EscapedValue() throws Exception {
        assertEquals("Sm\u00e9", reader("CN=Sm\\C3\\A9").findMostSpecific("CN"));
    }

    @Test
    public void hexValue() {
        DistinguishedNameParser reader = new DistinguishedNameParser(new X500Principal("1.2.3.4=#04024869,CN=x"));
        // A value written as # and hex is returned as written, with the # and without decoding.
        assertEquals("#04024869", reader.findMostSpecific("1.2.3.4"));
    }

    @Test
    public void malformedName() throws Exception {
        // A type with no = after it and a backslash followed by non-hex characters both end in
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> reader("CN=a,O").findMostSpecific("O"));
        assertThrows(IllegalStateException.class, () -> reader("CN=a\\zz").findMostSpecific("CN"));
    }
}
