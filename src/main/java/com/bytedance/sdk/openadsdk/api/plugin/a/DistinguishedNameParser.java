/*
 * Pulls the value of one named attribute out of a principal's distinguished name, or null when no
 * attribute has that type. The constructor renders the name once. Each findMostSpecific call
 * resets the cursor fields, copies the name into g, and then alternates readAttributeType with one
 * of four value readers. The reader is chosen by the first character of the value. The readers
 * share c (read position), d and e (token start and end) and f, write unescaped text back into g,
 * and leave c on the separator that follows. Malformed text throws IllegalStateException. Because
 * the cursor lives in fields, an instance runs one lookup at a time.
 */
package com.bytedance.sdk.openadsdk.api.plugin.a;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values out of an RFC 2253 distinguished name.
 */
final class DistinguishedNameParser {
    // read position in g
    private int c;
    // the distinguished name in RFC 2253 form
    private final String a;
    // working copy of the name; unescaped values are written back into it
    private char[] g;
    // end of the current token
    private int e;
    // length of the name
    private final int b;
    // end of the value before trailing spaces
    private int f;
    // start of the current token
    private int d;

    /**
     * Only a and b are set here. g exists only once findMostSpecific has filled it, so the readers
     * run only from there.
     */
    public DistinguishedNameParser(X500Principal principal) {
        this.a = principal.getName("RFC2253");
        this.b = this.a.length();
    }

    // Reads an attribute type and moves past its '='; returns null at the end of the name.
    private String readAttributeType() {
        // Leading spaces are skipped. A name that is empty, or has only spaces left, returns null
        // here instead of throwing.
        int i = this.c;
        while (i < this.b && this.g[i] == ' ') {
            this.c++;
            i = this.c;
        }
        if (i == this.b) {
            return null;
        }
        this.d = i;
        this.c++;
        // The type ends at '=' or at the first space. The loop stops with i on that character.
        while (true) {
            i = this.c;
            if (i < this.b && this.g[i] != '=') {
                if (this.g[i] != ' ') {
                    this.c++;
                } else {
                    this.e = i;
                    break;
                }
            } else {
                break;
            }
        }
        // Running off the end without an '=' means the type has no value, which throws below.
        if (i < this.b) {
            this.e = i;
            // For "CN = x", e stays on the space, which ends the type "CN". The spaces are
            // skipped, and the next character must be '='.
            if (this.g[i] == ' ') {
                while (this.c < this.b && this.g[this.c] == ' ') {
                    this.c++;
                }
                if (this.g[this.c] != '=' || this.c == this.b) {
                    throw new IllegalStateException("Unexpected end of DN: " + this.a);
                }
            }
            // Steps over '=' and then over any spaces, so the caller's switch sees the first
            // character of the value.
            this.c++;
            for (i = this.c;
                 i < this.b && this.g[i] == ' '; i = this.c) {
                this.c++;
            }
            // strip an "OID." prefix from the attribute type
            if (this.e - this.d > 4 && this.g[this.d + 3] == '.' && ((this.g[this.d] == 'O' || this.g[this.d] == 'o') && ((this.g[this.d + 1] == 'I' || this.g[this.d + 1] == 'i') && (this.g[this.d + 2] == 'D' || this.g[this.d + 2] == 'd')))) {
                this.d += 4;
            }
            // The type is copied out into its own String, so later in-place writes to g cannot
            // change it.
            return new String(this.g, this.d, this.e - this.d);
        }
        throw new IllegalStateException("Unexpected end of DN: " + this.a);
    }

    // Reads a value in double quotes.
    private String readQuotedValue() {
        // Steps past the opening quote. Both d and e start at the first character inside the
        // quotes.
        this.c++;
        this.e = this.c;
        this.d = this.e;
        while (this.c != this.b) {
            char c;
            if (this.g[this.c] == '\"') {
                this.c++;
                // Spaces after the closing quote are skipped so the caller sees the next separator
                // directly.
                while (this.c < this.b && this.g[this.c] == ' ') {
                    this.c++;
                }
                return new String(this.g, this.d, this.e - this.d);
            } else if (this.g[this.c] == '\\') {
                // readEscapedChar leaves c on the last character it used, so the c++ below steps
                // past the whole escape.
                c = readEscapedChar();
            } else {
                c = this.g[this.c];
            }
            char[] cArr = this.g;
            int i = this.e;
            this.e = i + 1;
            // The write position e never passes the read position c, so unescaping in place only
            // overwrites characters already read.
            cArr[i] = c;
            this.c++;
        }
        // Reaching the end of the name without a closing quote is malformed.
        throw new IllegalStateException("Unexpected end of DN: " + this.a);
    }

    // Reads a '#'-prefixed hex value and returns it as written.
    private String readHexValue() {
        // The '#' needs at least four more characters before the end of the name.
        if (this.c + 4 >= this.b) {
            throw new IllegalStateException("Unexpected end of DN: " + this.a);
        }
        // d stays on the '#', so the returned text keeps it.
        this.d = this.c;
        this.c++;
        while (true) {
            // e is set before each test, so it ends on the first separator or space. After a run
            // of spaces, c lands on whatever follows.
            this.e = this.c;
            if (this.c == this.b) {
                break;
            } else if (this.g[this.c] == '+' || this.g[this.c] == ',' || this.g[this.c] == ';') {
                break;
            } else if (this.g[this.c] == ' ') {
                this.c++;
                while (this.c < this.b && this.g[this.c] == ' ') {
                    this.c++;
                }
                break;
            } else if (!(this.g[this.c] < 'A' || this.g[this.c] > 'F')) {
                char[] cArr = this.g;
                int i = this.c;
                // Upper-case hex digits are folded to lower case by adding 32, so "#04AB" is
                // returned as "#04ab".
                cArr[i] = (char) (cArr[i] + 32);
            }
            this.c++;
        }
        int i = this.e - this.d;
        // The length counts the '#', so it must be odd and at least 5: '#' followed by an even
        // number of digits making at least two bytes, as in "#0401".
        if (i < 5 || (i & 1) == 0) {
            throw new IllegalStateException("Unexpected end of DN: " + this.a);
        }
        // decoding checks that every pair is a valid hex byte
        byte[] bArr = new byte[(i / 2)];
        // Starts at 1 to skip the '#'.
        int i2 = 1;
        // Each pair is decoded from d+1, d+3 and so on. The bytes are only a check: the method
        // returns the text.
        for (int j = 0; j != bArr.length; j++) {
            bArr[j] = (byte) readHexByte(this.d + i2);
            i2 += 2;
        }
        return new String(this.g, this.d, i);
    }

    // Reads an unquoted value, resolving escapes and dropping trailing spaces.
    private String readValue() {
        // d and e start where c is. Written characters are packed from e, which may fall behind c
        // when escapes shrink.
        this.e = this.c;
        this.d = this.e;
        while (this.c < this.b) {
            // '+' and ';' end the value without being consumed, so findMostSpecific sees them.
            if (this.g[this.c] == '+' || this.g[this.c] == ';') {
                return new String(this.g, this.d, this.e - this.d);
            } else if (this.g[this.c] != ' ') {
                char[] cArr;
                // The escape's result goes to e. c then moves past the last character the escape
                // used.
                if (this.g[this.c] == '\\') {
                    cArr = this.g;
                    int i = this.e;
                    this.e = i + 1;
                    cArr[i] = readEscapedChar();
                    this.c++;
                } else if (this.g[this.c] == ',') {
                    return new String(this.g, this.d, this.e - this.d);
                } else {
                    cArr = this.g;
                    int i2 = this.e;
                    this.e = i2 + 1;
                    cArr[i2] = this.g[this.c];
                    this.c++;
                }
            } else {
                // Remembers where the value ended before this run of spaces; the spaces are still
                // copied in case more of the value follows.
                this.f = this.e;
                this.c++;
                char[] cArr2 = this.g;
                int i3 = this.e;
                this.e = i3 + 1;
                cArr2[i3] = ' ';
                while (this.c < this.b && this.g[this.c] == ' ') {
                    cArr2 = this.g;
                    i3 = this.e;
                    this.e = i3 + 1;
                    cArr2[i3] = ' ';
                    this.c++;
                }
                // spaces before a separator or the end are not part of the value
                if (this.c == this.b || this.g[this.c] == ',' || this.g[this.c] == '+' || this.g[this.c] == ';') {
                    // For "ab  ,O=x", f is 2 when the spaces start, so "ab" is returned. For "a
                    // b", the 'b' follows and the space stays in the value.
                    return new String(this.g, this.d, this.f - this.d);
                }
            }
        }
        // The end of the name came straight after a value character, so everything written counts.
        return new String(this.g, this.d, this.e - this.d);
    }

    // Reads the character after a backslash.
    private char readEscapedChar() {
        char c;
        // Moves c onto the character after the backslash. A backslash at the very end is
        // malformed.
        this.c++;
        if (this.c == this.b) {
            throw new IllegalStateException("Unexpected end of DN: " + this.a);
        }
        switch (this.g[this.c]) {
            case ' ':
            case '\"':
            case '#':
            case '%':
            case '*':
            case '+':
            case ',':
            case ';':
            case '<':
            case '=':
            case '>':
            case '\\':
            case '_':
                // These characters stand for themselves, so "\," yields ','.
                c = this.g[this.c];
                break;
            default:
                // Any other character is read as the first of two hex digits forming one UTF-8
                // byte.
                c = readUtf8Char();
                break;
        }
        return c;
    }

    // Decodes a UTF-8 character written as escaped hex pairs; '?' when it is invalid.
    private char readUtf8Char() {
        // c is on the first hex digit. After the increment it sits on the second digit, the last
        // one used.
        int hexPairAt = readHexByte(this.c);
        this.c++;
        // A single byte below 128 is the whole character.
        if (hexPairAt < 128) {
            return (char) hexPairAt;
        } else if (hexPairAt < 192 || hexPairAt > 247) {
            return '?';
        } else {
            int i;
            int i2;
            // The lead byte sets how many continuation bytes follow and how many low bits it
            // keeps; "\C3\A9" gives (3 << 6) + 41 = 233, which is 'é'.
            if (hexPairAt <= 223) {
                i = 1;
                hexPairAt &= 31;
            } else if (hexPairAt <= 239) {
                i = 2;
                hexPairAt &= 15;
            } else {
                i = 3;
                hexPairAt &= 7;
            }
            for (int i4 = 0; i4 < i; i4++) {
                // Moves off the previous pair's second digit onto the place where the next
                // backslash must be.
                this.c++;
                // Each continuation byte must be written as its own backslash escape; anything
                // else gives '?'.
                if (this.c == this.b || this.g[this.c] != '\\') {
                    return '?';
                }
                this.c++;
                i2 = readHexByte(this.c);
                this.c++;
                // A continuation byte must have 10 as its top two bits, which means it lies
                // between 128 and 191.
                if ((i2 & 192) != 128) {
                    return '?';
                }
                // Each continuation byte adds six low bits under the bits taken so far.
                hexPairAt = (hexPairAt << 6) + (i2 & 63);
            }
            // The cast keeps the low 16 bits of the decoded value.
            return (char) hexPairAt;
        }
    }

    // Decodes the two hex digits starting at the given index.
    private int readHexByte(int i) {
        // Both digits must lie inside the name, otherwise the name is malformed.
        int i2 = i + 1;
        if (i2 >= this.b) {
            throw new IllegalStateException("Malformed DN: " + this.a);
        }
        int i3;
        // The high digit is worked out first. For "A9", 'A' gives 10 and '9' gives 9, so the
        // result is (10 << 4) + 9 = 169.
        if (this.g[i] >= '0' && this.g[i] <= '9') {
            i = this.g[i] - '0';
        } else if (this.g[i] >= 'a' && this.g[i] <= 'f') {
            // 87 is 'a' minus 10 and 55 is 'A' minus 10, so 'a' and 'A' both give 10.
            i = this.g[i] - 87;
        } else if (this.g[i] < 'A' || this.g[i] > 'F') {
            throw new IllegalStateException("Malformed DN: " + this.a);
        } else {
            i = this.g[i] - 55;
        }
        if (this.g[i2] >= '0' && this.g[i2] <= '9') {
            i3 = this.g[i2] - 48;
        } else if (this.g[i2] >= 'a' && this.g[i2] <= 'f') {
            i3 = this.g[i2] - 87;
        } else if (this.g[i2] < 'A' || this.g[i2] > 'F') {
            throw new IllegalStateException("Malformed DN: " + this.a);
        } else {
            i3 = this.g[i2] - 55;
        }
        return (i << 4) + i3;
    }

    // Returns the value of the first attribute whose type matches, or null.
    public String findMostSpecific(String attributeType) {
        // All cursor fields restart at zero, so nothing carries over from an earlier lookup.
        this.e = 0;
        this.d = 0;
        this.f = 0;
        this.c = 0;
        // The name is copied afresh on each lookup because the value readers write unescaped
        // characters back over this array; reusing it would let a second call read altered text.
        this.g = this.a.toCharArray();
        // An empty or all-space name has no attribute at all, so it gives null without throwing.
        String type = readAttributeType();
        if (type == null) {
            return null;
        }
        while (true) {
            String value;
            if (this.c == this.b) {
                // A type at the very end of the name with nothing after '=' gives a null value.
                value = null;
            } else {
                // The first character of the value picks the reader: a quote, a '#' hex string, a
                // separator for an empty value, or anything else for a plain value.
                switch (this.g[this.c]) {
                    case '\"':
                        value = readQuotedValue();
                        break;
                    case '#':
                        value = readHexValue();
                        break;
                    case '+':
                    case ',':
                    case ';':
                        // A separator right after '=' gives an empty value.
                        value = "";
                        break;
                    default:
                        value = readValue();
                        break;
                }
            }
            // Types are compared ignoring case and the first match wins, so the leftmost matching
            // attribute in the name is returned.
            if (attributeType.equalsIgnoreCase(type)) {
                return value;
            }
            // The name ended after this value without a match.
            if (this.c >= this.b) {
                return null;
            }
            // Commas, semicolons and '+' are all treated alike, so every part of a multi-valued
            // RDN is searched like a separate attribute.
            if (this.g[this.c] == ',' || this.g[this.c] == ';' || this.g[this.c] == '+') {
                this.c++;
                type = readAttributeType();
                // A separator must be followed by another attribute type.
                if (type == null) {
                    throw new IllegalStateException("Malformed DN: " + this.a);
                }
            } else {
                // Any other character after a value, such as text after a closing quote, is
                // malformed.
                throw new IllegalStateException("Malformed DN: " + this.a);
            }
        }
    }
}
