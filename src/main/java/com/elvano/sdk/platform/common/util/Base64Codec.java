/*
 * Converts between bytes and standard Base64 text using the 'A'–'Z', 'a'–'z', '0'–'9', '+', '/'
 * alphabet with '=' padding and no line wrapping on output. The static block fills ENCODE_TABLE
 * and its inverse DECODE_TABLE once, and both encode and decode read only those tables. decode
 * removes whitespace from a private char copy and rejects any length that is not a multiple of
 * four. It then decodes the full quartets and handles the last quartet separately so that padding
 * is honoured. Bad input yields null rather than an exception.
 */
package com.elvano.sdk.platform.common.util;

public final class Base64Codec {

    private final static int BITS_PER_BYTE = 8;
    private final static int BIT_GROUP_BITS = 24;
    private final static int TWO_BYTE_BITS = 16;

    private final static int QUARTET_SIZE = 4;
    private final static int ALPHABET_SIZE = 64;
    private final static int ASCII_LIMIT = 128;
    private final static int SIGN_BIT_MASK = -128;

    private static char PAD_CHAR = '=';
    /**
     * Indexed by ASCII code; entries stay -1 for characters outside the alphabet, which is how
     * isValidBase64Char rejects '=' and everything else.
     */
    private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    static {

        int i, k;
        // Marks every ASCII code invalid first, so only the alphabet ranges written below become
        // valid.
        for (i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // ENCODE_TABLE is the exact inverse of DECODE_TABLE, e.g. index 26 holds 'a' and
        // DECODE_TABLE['a'] holds 26.
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (i = 26, k = 0; i <= 51; i++, k++) {
            ENCODE_TABLE[i] = (char) ('a' + k);
        }

        for (i = 52, k = 0; i <= 61; i++, k++) {
            ENCODE_TABLE[i] = (char) ('0' + k);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Remove WhiteSpace from MIME containing encoded Base64 data.
     *
     * @param data the char array of base64 data (with WS)
     * @return the new length
     */
    private static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        // count characters that's not whitespace
        int newSize = 0;
        int len = data.length;
        // Compacts in place: each kept character is copied down to index newSize, so the first
        // newSize entries are the cleaned data and anything beyond them is left as it was.
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    /**
     * Encodes bytes into Base64.
     *
     * @param binaryData Array containing binaryData
     * @return Encoded Base64 string
     */
    public static String encode(byte[] binaryData) {

        if (binaryData == null) {
            return null;
        }

        // Every three input bytes become four characters, and a one- or two-byte tail leaves 8 or
        // 16 bits over; e.g. 4 bytes give one triplet plus an 8-bit remainder, so 2 quartets and 8
        // characters.
        int lengthDataBits = binaryData.length * BITS_PER_BYTE;
        if (lengthDataBits == 0) {
            return "";
        }

        int fewerThan24bits = lengthDataBits % BIT_GROUP_BITS;
        int numberTriplets = lengthDataBits / BIT_GROUP_BITS;
        int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
        char encodedData[] = null;

        encodedData = new char[numberQuartet * 4];

        byte k, l, b1, b2, b3;

        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // Bytes are signed, so right-shifting a negative value drags in sign bits and the XOR
            // clears them; e.g. 0xF0 (-16) >> 2 is ...FFFC, and ^ 0xc0 leaves 0x3C = 60, the
            // unsigned top six bits.
            byte val1 = ((b1 & SIGN_BIT_MASK) == 0) ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & SIGN_BIT_MASK) == 0) ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = ((b3 & SIGN_BIT_MASK) == 0) ? (byte) (b3 >> 6)
                    : (byte) ((b3) >> 6 ^ 0xfc);

            // For "Man" (77, 97, 110): val1 = 19 gives 'T', 1 << 4 | 6 = 22 gives 'W', 1 << 2 | 1
            // = 5 gives 'F' and 110 & 0x3f = 46 gives 'u', so the quartet is "TWFu".
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4 | val2];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2 | val3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // A one-byte tail gives two data characters, the second holding the byte's low two bits
        // shifted up, then two pads; e.g. 77 alone encodes as "TQ==".
        if (fewerThan24bits == 8) {
            // 8 bits
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & SIGN_BIT_MASK) == 0) ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == 16) {
            // 16 bits
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            // A two-byte tail gives three data characters and one pad, with l << 2 putting the
            // second byte's low four bits at the top of the third character; e.g. 77, 97 encodes
            // as "TWE=".
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & SIGN_BIT_MASK) == 0) ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & SIGN_BIT_MASK) == 0) ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4 | val2];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = PAD_CHAR;
        }

        return new String(encodedData);
    }

    /**
     * Check for WhiteSpace
     */
    private static boolean isWhitespace(char ch) {
        // Only space, CR, LF and tab count; any other control character stays in the data and
        // later fails isValidBase64Char.
        return (ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t');
    }

    /**
     * Decodes Base64 data into octets
     *
     * @param encoded String containing Base64 data
     * @return Array containing decoded data.
     */
    public static byte[] decode(String encoded) {
        if (encoded == null)
            return null;

        // toCharArray gives a fresh array, so the in-place compaction never touches the caller's
        // string.
        char[] base64Data = encoded.toCharArray();
        // remove white spaces
        int len = removeWhitespace(base64Data);

        // Length is checked after whitespace removal, e.g. "TWFu TQ==" has 8 characters and
        // passes, while "TWF" gives null.
        if (len % QUARTET_SIZE != 0) {
            return null;
        }

        int numberQuadruple = (len / QUARTET_SIZE);

        // An empty or whitespace-only string decodes to an empty array, not null.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte[] decodedData = null;
        byte b1 = 0, b2 = 0, b3 = 0, b4 = 0;
        char c1, c2, c3, c4;

        int i = 0, j = 0;
        // Sized for full quartets; a padded final quartet is handled by copying into a shorter
        // array below.
        decodedData = new byte[numberQuadruple * 3];

        // Every quartet except the last must hold four alphabet characters, so a '=' anywhere
        // before the final quartet makes the whole result null.
        for (; i < numberQuadruple - 1; i++) {

            if (!isValidBase64Char(c1 = base64Data[j++])
                    || !isValidBase64Char(c2 = base64Data[j++])
                    || !isValidBase64Char(c3 = base64Data[j++])
                    || !isValidBase64Char(c4 = base64Data[j++])) {
                return null; // if found "no-data" just return null
            }

            b1 = DECODE_TABLE[c1];
            b2 = DECODE_TABLE[c2];
            b3 = DECODE_TABLE[c3];
            b4 = DECODE_TABLE[c4];

            // Each decoded value is 0..63, so the shifts combine them without sign trouble, and
            // the byte cast drops bits above the low eight, as in b3 << 6 | b4.
            decodedData[i * 3] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[i * 3 + 1] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            decodedData[i * 3 + 2] = (byte) (b3 << 6 | b4);
        }

        // The first two characters of the last quartet may not be padding, since even one byte
        // needs two characters.
        if (!isValidBase64Char(c1 = base64Data[j++])
                || !isValidBase64Char(c2 = base64Data[j++])) {
            return null;//if found "no-data" just return null
        }

        b1 = DECODE_TABLE[c1];
        b2 = DECODE_TABLE[c2];

        c3 = base64Data[j++];
        c4 = base64Data[j++];

        if (!isValidBase64Char(c3) || !isValidBase64Char(c4)) {
            if (isPad(c3) && isPad(c4)) { // two PAD e.g. 3c[Pad][Pad]
                // With two pads the quartet holds one byte, e.g. "TQ==" gives 19 << 2 | 16 >> 4 =
                // 77; nonzero leftover bits in b2 are refused.
                if ((b2 & 0xf) != 0) {
                    // the low four bits of b2 must be '0's
                    return null; // Corrupt?
                }

                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[i * 3] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            }
            if (!isPad(c3) && isPad(c4)) {
                // c3 is effective base64 char, while c4 is '='
                // it means left remainBits (b3) has two '0's in low bits
                b3 = DECODE_TABLE[c3];
                // the low two bits of b3 must be '0's
                if ((b3 & 0x3) != 0)
                    return null; // Corrupt

                // Copies the full quartets already decoded and appends this quartet's two bytes,
                // e.g. "TWE=" adds 77 and 6 << 4 | 1 = 97.
                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[i * 3] = (byte) (b1 << 2 | b2 >> 4);
                tmp[i * 3 + 1] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            }
            // Any other mix is refused, such as a pad in third place followed by a data character,
            // or a non-alphabet character.
            return null;
        }

        // last quartet without padding
        b3 = DECODE_TABLE[c3];
        b4 = DECODE_TABLE[c4];
        decodedData[i * 3] = (byte) (b1 << 2 | b2 >> 4);
        decodedData[i * 3 + 1] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
        decodedData[i * 3 + 2] = (byte) (b3 << 6 | b4);
        return decodedData;
    }

    /**
     * Checks if is Base64 Pad Character
     *
     * @return true if octect is Base64 Pad Character false otherwise
     */
    private static boolean isPad(char octect) {
        return (octect == PAD_CHAR);
    }

    /**
     * Check if character is Valid Base64 Octect.
     */
    private static boolean isValidBase64Char(char octect) {
        // The range test comes first so that characters at or above 128 are rejected before they
        // could index past the 128-entry table.
        return (octect < ASCII_LIMIT) && (DECODE_TABLE[octect] != -1);
    }

}
