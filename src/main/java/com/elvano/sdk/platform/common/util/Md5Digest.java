/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters. digest first
 * resets the running state. It then passes the string's bytes to update, which fills a 64-byte
 * buffer and hands each full block to processBlock. Finally finish pads the message, appends the
 * bit length and writes the four state words out as 16 little-endian bytes. The state, count,
 * buffer and digest fields are shared by these steps and by every call on one instance, so calls
 * on one instance must not overlap; hash builds a fresh instance for each call.
 */
package com.elvano.sdk.platform.common.util;

/**
 * 计算MD5方法的具体实现
 */

public class Md5Digest {
	/**
	 * 将byte 转为无符号的long型
	 * 
	 * @param value
	 * @return
	 */
	public static long toUnsignedLong(byte value) {
		// Masks a negative byte to its unsigned value, so (byte) 0xF0, which is -16, becomes 240.
		return value < 0 ? value & 0xff : value;
	}

	// Rotation amounts of the four rounds
	static final int ROUND1_SHIFT_A = 7, ROUND1_SHIFT_B = 12, ROUND1_SHIFT_C = 17, ROUND1_SHIFT_D = 22;
	static final int ROUND2_SHIFT_A = 5, ROUND2_SHIFT_B = 9, ROUND2_SHIFT_C = 14, ROUND2_SHIFT_D = 20;
	static final int ROUND3_SHIFT_A = 4, ROUND3_SHIFT_B = 11, ROUND3_SHIFT_C = 16, ROUND3_SHIFT_D = 23;
	static final int ROUND4_SHIFT_A = 6, ROUND4_SHIFT_B = 10, ROUND4_SHIFT_C = 15, ROUND4_SHIFT_D = 21;
	static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	static final byte[] PADDING = { (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Only the low 32 bits of each word matter: every round truncates its sum to int, and encode
	 * writes only the low 32 bits.
	 */
	private long[] state = new long[4]; // state (ABCD)
	/**
	 * count[0] >>> 3 & 0x3f gives the byte offset inside the current block; finish encodes these
	 * words as the 8 trailing length bytes.
	 */
	private long[] count = new long[2]; // number of bits, modulo 2^64 (lsb first)
	private byte[] buffer = new byte[64]; // input buffer
	private byte[] digest = new byte[16]; // message digest

	public String hexDigest; // this variable stores the digest calculated.

	public Md5Digest() {
		reset();
	}

	public static String hash(String str) {
		return new Md5Digest().digest(str);
	}

	// Resets the bit count and the state
	private void reset() {
		// digest calls this first, so a reused instance starts again from a zero length and the
		// fixed initial words.
		count[0] = 0;
		count[1] = 0;
		state[0] = 0x67452301; // Initialize MD buffer
		state[1] = 0xefcdab89L;
		state[2] = 0x98badcfeL;
		state[3] = 0x10325476;
	}

	// Processes the buffer data of 64 bytes,
	// by shuffling the buffer.
	private void processBlock(byte[] buffer) {
		long[] x = new long[16], a = new long[1], b = new long[1], c = new long[1], d = new long[1];
		a[0] = state[0];
		b[0] = state[1];
		c[0] = state[2];
		d[0] = state[3];

		// Splits the 64-byte block into 16 little-endian 32-bit words.
		decode(x, buffer, 64);

		// Round 1
		a[0] = roundFF(a[0], b[0], c[0], d[0], x[0], ROUND1_SHIFT_A, 0xd76aa478L);
		// Each step overwrites one register using the latest values of the other three, so
		// reordering any of these calls changes the digest.
		d[0] = roundFF(d[0], a[0], b[0], c[0], x[1], ROUND1_SHIFT_B, 0xe8c7b756L);
		c[0] = roundFF(c[0], d[0], a[0], b[0], x[2], ROUND1_SHIFT_C, 0x242070db);
		b[0] = roundFF(b[0], c[0], d[0], a[0], x[3], ROUND1_SHIFT_D, 0xc1bdceeeL);
		a[0] = roundFF(a[0], b[0], c[0], d[0], x[4], ROUND1_SHIFT_A, 0xf57c0fafL);
		d[0] = roundFF(d[0], a[0], b[0], c[0], x[5], ROUND1_SHIFT_B, 0x4787c62a);
		c[0] = roundFF(c[0], d[0], a[0], b[0], x[6], ROUND1_SHIFT_C, 0xa8304613L);
		b[0] = roundFF(b[0], c[0], d[0], a[0], x[7], ROUND1_SHIFT_D, 0xfd469501L);
		a[0] = roundFF(a[0], b[0], c[0], d[0], x[8], ROUND1_SHIFT_A, 0x698098d8);
		d[0] = roundFF(d[0], a[0], b[0], c[0], x[9], ROUND1_SHIFT_B, 0x8b44f7afL);
		c[0] = roundFF(c[0], d[0], a[0], b[0], x[10], ROUND1_SHIFT_C, 0xffff5bb1L);
		b[0] = roundFF(b[0], c[0], d[0], a[0], x[11], ROUND1_SHIFT_D, 0x895cd7beL);
		a[0] = roundFF(a[0], b[0], c[0], d[0], x[12], ROUND1_SHIFT_A, 0x6b901122);
		d[0] = roundFF(d[0], a[0], b[0], c[0], x[13], ROUND1_SHIFT_B, 0xfd987193L);
		c[0] = roundFF(c[0], d[0], a[0], b[0], x[14], ROUND1_SHIFT_C, 0xa679438eL);
		b[0] = roundFF(b[0], c[0], d[0], a[0], x[15], ROUND1_SHIFT_D, 0x49b40821);

		// Round 2
		a[0] = roundGG(a[0], b[0], c[0], d[0], x[1], ROUND2_SHIFT_A, 0xf61e2562L);
		// Round 2 reads the words starting at x[1] and stepping by 5 modulo 16 (1, 6, 11, 0, 5,
		// ...). Round 3 starts at x[5] and steps by 3, and round 4 starts at x[0] and steps by 7.
		d[0] = roundGG(d[0], a[0], b[0], c[0], x[6], ROUND2_SHIFT_B, 0xc040b340L);
		c[0] = roundGG(c[0], d[0], a[0], b[0], x[11], ROUND2_SHIFT_C, 0x265e5a51);
		b[0] = roundGG(b[0], c[0], d[0], a[0], x[0], ROUND2_SHIFT_D, 0xe9b6c7aaL);
		a[0] = roundGG(a[0], b[0], c[0], d[0], x[5], ROUND2_SHIFT_A, 0xd62f105dL);
		d[0] = roundGG(d[0], a[0], b[0], c[0], x[10], ROUND2_SHIFT_B, 0x02441453);
		c[0] = roundGG(c[0], d[0], a[0], b[0], x[15], ROUND2_SHIFT_C, 0xd8a1e681L);
		b[0] = roundGG(b[0], c[0], d[0], a[0], x[4], ROUND2_SHIFT_D, 0xe7d3fbc8L);
		a[0] = roundGG(a[0], b[0], c[0], d[0], x[9], ROUND2_SHIFT_A, 0x21e1cde6);
		d[0] = roundGG(d[0], a[0], b[0], c[0], x[14], ROUND2_SHIFT_B, 0xc33707d6L);
		c[0] = roundGG(c[0], d[0], a[0], b[0], x[3], ROUND2_SHIFT_C, 0xf4d50d87L);
		b[0] = roundGG(b[0], c[0], d[0], a[0], x[8], ROUND2_SHIFT_D, 0x455a14ed);
		a[0] = roundGG(a[0], b[0], c[0], d[0], x[13], ROUND2_SHIFT_A, 0xa9e3e905L);
		d[0] = roundGG(d[0], a[0], b[0], c[0], x[2], ROUND2_SHIFT_B, 0xfcefa3f8L);
		c[0] = roundGG(c[0], d[0], a[0], b[0], x[7], ROUND2_SHIFT_C, 0x676f02d9);
		b[0] = roundGG(b[0], c[0], d[0], a[0], x[12], ROUND2_SHIFT_D, 0x8d2a4c8aL);

		// Round 3
		a[0] = roundHH(a[0], b[0], c[0], d[0], x[5], ROUND3_SHIFT_A, 0xfffa3942L);
		d[0] = roundHH(d[0], a[0], b[0], c[0], x[8], ROUND3_SHIFT_B, 0x8771f681L);
		c[0] = roundHH(c[0], d[0], a[0], b[0], x[11], ROUND3_SHIFT_C, 0x6d9d6122);
		b[0] = roundHH(b[0], c[0], d[0], a[0], x[14], ROUND3_SHIFT_D, 0xfde5380cL);
		a[0] = roundHH(a[0], b[0], c[0], d[0], x[1], ROUND3_SHIFT_A, 0xa4beea44L);
		d[0] = roundHH(d[0], a[0], b[0], c[0], x[4], ROUND3_SHIFT_B, 0x4bdecfa9);
		c[0] = roundHH(c[0], d[0], a[0], b[0], x[7], ROUND3_SHIFT_C, 0xf6bb4b60L);
		b[0] = roundHH(b[0], c[0], d[0], a[0], x[10], ROUND3_SHIFT_D, 0xbebfbc70L);
		a[0] = roundHH(a[0], b[0], c[0], d[0], x[13], ROUND3_SHIFT_A, 0x289b7ec6);
		d[0] = roundHH(d[0], a[0], b[0], c[0], x[0], ROUND3_SHIFT_B, 0xeaa127faL);
		c[0] = roundHH(c[0], d[0], a[0], b[0], x[3], ROUND3_SHIFT_C, 0xd4ef3085L);
		b[0] = roundHH(b[0], c[0], d[0], a[0], x[6], ROUND3_SHIFT_D, 0x04881d05);
		a[0] = roundHH(a[0], b[0], c[0], d[0], x[9], ROUND3_SHIFT_A, 0xd9d4d039L);
		d[0] = roundHH(d[0], a[0], b[0], c[0], x[12], ROUND3_SHIFT_B, 0xe6db99e5L);
		c[0] = roundHH(c[0], d[0], a[0], b[0], x[15], ROUND3_SHIFT_C, 0x1fa27cf8);
		b[0] = roundHH(b[0], c[0], d[0], a[0], x[2], ROUND3_SHIFT_D, 0xc4ac5665L);

		// Round 4
		a[0] = roundII(a[0], b[0], c[0], d[0], x[0], ROUND4_SHIFT_A, 0xf4292244L);
		d[0] = roundII(d[0], a[0], b[0], c[0], x[7], ROUND4_SHIFT_B, 0x432aff97);
		c[0] = roundII(c[0], d[0], a[0], b[0], x[14], ROUND4_SHIFT_C, 0xab9423a7L);
		b[0] = roundII(b[0], c[0], d[0], a[0], x[5], ROUND4_SHIFT_D, 0xfc93a039L);
		a[0] = roundII(a[0], b[0], c[0], d[0], x[12], ROUND4_SHIFT_A, 0x655b59c3);
		d[0] = roundII(d[0], a[0], b[0], c[0], x[3], ROUND4_SHIFT_B, 0x8f0ccc92L);
		c[0] = roundII(c[0], d[0], a[0], b[0], x[10], ROUND4_SHIFT_C, 0xffeff47dL);
		b[0] = roundII(b[0], c[0], d[0], a[0], x[1], ROUND4_SHIFT_D, 0x85845dd1L);
		a[0] = roundII(a[0], b[0], c[0], d[0], x[8], ROUND4_SHIFT_A, 0x6fa87e4f);
		d[0] = roundII(d[0], a[0], b[0], c[0], x[15], ROUND4_SHIFT_B, 0xfe2ce6e0L);
		c[0] = roundII(c[0], d[0], a[0], b[0], x[6], ROUND4_SHIFT_C, 0xa3014314L);
		b[0] = roundII(b[0], c[0], d[0], a[0], x[13], ROUND4_SHIFT_D, 0x4e0811a1);
		a[0] = roundII(a[0], b[0], c[0], d[0], x[4], ROUND4_SHIFT_A, 0xf7537e82L);
		d[0] = roundII(d[0], a[0], b[0], c[0], x[11], ROUND4_SHIFT_B, 0xbd3af235L);
		c[0] = roundII(c[0], d[0], a[0], b[0], x[2], ROUND4_SHIFT_C, 0x2ad7d2bb);
		b[0] = roundII(b[0], c[0], d[0], a[0], x[9], ROUND4_SHIFT_D, 0xeb86d391L);

		// Adds this block's result onto the chaining words, so the next block continues from it;
		// carries above bit 31 stay in the long and are ignored later.
		state[0] += a[0];
		state[1] += b[0];
		state[2] += c[0];
		state[3] += d[0];
	}

	private long funcF(long x, long y, long z) {
		// Each result bit comes from y where x has a 1 and from z where x has a 0; the high bits
		// set by ~x are dropped by the int cast in roundFF.
		return (x & y) | (~x & z);
	}

	private long funcG(long x, long y, long z) {
		return (x & z) | (y & ~z);
	}

	// H(x, y, z) = x ^ y ^ z
	private long funcH(long x, long y, long z) {
		return x ^ y ^ z;
	}

	// I(x, y, z) = y ^ (x | ~z)
	private long funcI(long x, long y, long z) {
		return y ^ (x | ~z);
	}

	// a = b + ((a + F(b, c, d) + x + ac) <<< s)
	private long roundFF(long a, long b, long c, long d, long x, long s, long ac) {
		int temp = (int) (a + funcF(b, c, d) + x + ac);
		// This is a 32-bit rotate left by s. With s = 7 and temp = 0x80000001, temp >>> 25 is 0x40
		// and temp << 7 is 0x80, giving 0xC0.
		return b + ((temp >>> (32 - s)) | (temp << s));
	}

	private long roundGG(long a, long b, long c, long d, long x, long s, long ac) {
		// Same truncate and rotate as roundFF, using funcG; roundHH and roundII do the same with
		// funcH and funcI.
		int temp = (int) (a + funcG(b, c, d) + x + ac);
		return b + ((temp >>> (32 - s)) | (temp << s));

	}

	private long roundHH(long a, long b, long c, long d, long x, long s, long ac) {
		int temp = (int) (a + funcH(b, c, d) + x + ac);
		return b + ((temp >>> (32 - s)) | (temp << s));

	}

	private long roundII(long a, long b, long c, long d, long x, long s, long ac) {
		int temp = (int) (a + funcI(b, c, d) + x + ac);
		return b + ((temp >>> (32 - s)) | (temp << s));
	}

	// Updates the context object,
	// with the character array
	// whose length is mentioned
	private void update(byte[] buffer_, int length_) {
		byte[] input = new byte[64];
		// Read before count grows, so this is the number of bytes already waiting in buffer.
		int index = (int) (count[0] >>> 3) & 0x3f; // byte offset within the current block

		// Update the bit counters
		long leng = length_ << 3;
		count[0] += leng;

		if ((count[0]) < leng)
			count[1]++;

		// length_ >>> 29 is the part of the bit length length_ * 8 that lies above 32 bits.
		count[1] += (length_ >>> 29);

		int partLen = 64 - index;
		int i = partLen;
		// Example with 10 bytes pending and length_ 100: partLen is 54, so 54 bytes complete the
		// pending block. The loop test 54 + 63 < 100 then fails, and the last 46 bytes go to
		// buffer at offset 0.
		if (length_ >= partLen) {
			copyBytes(buffer, buffer_, index, 0, partLen);
			processBlock(buffer);
			// Runs while at least 64 bytes remain from i. With length_ 200 and nothing pending, it
			// processes offsets 64 and 128 and then stops at 192, leaving 8 bytes.
			for (; i + 0x3f < length_; i += 0x40) { // process the rest in blocks of 64 bytes
				copyBytes(input, buffer_, 0, i, 0x40);
				processBlock(input);
			}
			index = 0;
		} else {
			i = 0;
		}

		copyBytes(buffer, buffer_, index, i, length_ - i); // keep the remaining bytes

	}

	// Copy number of bytes from one array to other,
	// from specified offset.
	private void copyBytes(byte[] target, byte[] source, int targetOffset, int sourceOffset, int length) {
		for (int i = 0; i < length; i++)
			target[targetOffset + i] = source[sourceOffset + i];
	}

	// Encodes longs into little-endian bytes, using only the lower 32 bits of each
	private void encode(byte[] bytes, long[] ints, int length) {
		int i, j;
		// length counts bytes, so length / 4 words are written.
		for (i = 0, j = 0; j < length; i++, j += 4) {
			bytes[j] = (byte) (ints[i] & 0xff);
			bytes[j + 1] = (byte) ((ints[i] >>> 8) & 0xff);
			bytes[j + 2] = (byte) ((ints[i] >>> 0x10) & 0xff);
			bytes[j + 3] = (byte) ((ints[i] >>> 0x18) & 0xff);
		}
	}

	// Decodes bytes into integers
	private void decode(long[] ints, byte[] bytes, int length) {
		int i, j;
		long tmp0, tmp1, tmp2, tmp3;
		for (i = 0, j = 0; j < length; i++, j += 4) {

			tmp0 = toUnsignedLong(bytes[j]);
			tmp1 = toUnsignedLong(bytes[j + 1]);
			tmp2 = toUnsignedLong(bytes[j + 2]);
			tmp3 = toUnsignedLong(bytes[j + 3]);
			// Bytes 01 02 03 04 decode to 0x04030201. Each byte is made unsigned first, so the
			// result lies in 0 to 2^32 - 1.
			ints[i] = (tmp0) | (tmp1 << 8) | (tmp2 << 16) | (tmp3 << 24);

		}
	}

	// converts the byte to HEX format string
	public static String byteToHex(byte b) {
		char[] Digit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

		// b >>> 4 works on a sign-extended int, but the 0x0f mask keeps only the high nibble, so
		// (byte) 0xA5 gives a5.
		char[] array = { Digit[(b >>> 4) & 0x0f], Digit[b & 0x0f] };

		String s = new String(array);
		return s;

	}

	// Finish calculating the Digest,
	// and finishes all the processing.
	private void finish() {
		// The length is encoded before padding, because the padding update also adds to count.
		byte bits[] = new byte[8];
		encode(bits, count, 8);
		int index = (int) (count[0] >>> 3) & 0x3f;
		// Pads so that 8 bytes short of a block end are filled: index 10 needs 46 bytes to reach
		// 56, while index 60 needs 60 bytes to reach 120, which is 56 in the next block.
		int length = (index < 56) ? (56 - index) : (120 - index);
		update(PADDING, length);
		// These 8 bytes complete the final block, so processBlock runs on it.
		update(bits, 8);
		encode(digest, state, 16);

	}

	public String digest(String input) {
		reset();
		// getBytes() uses the platform default charset, so non-ASCII text hashes as that encoding;
		// a null input throws NullPointerException here.
		byte[] bytes = input.getBytes();
		update(bytes, bytes.length);
		finish();
		hexDigest = "";
		// Each byte adds two hex characters. An empty string still yields 32 characters, because
		// finish pads a whole block.
		for (int i = 0; i < 16; i++)
			hexDigest += byteToHex(digest[i]);

		return hexDigest;

	}
}
