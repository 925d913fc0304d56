/*
 * Returns the SHA-1 digest of the input's default-charset bytes as 40 lowercase hex characters. If
 * SHA-1 is unavailable, it prints the stack trace and returns the input unchanged.
 */
package com.solrivia.nge.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Hasher {

	public static String sha1Hex(String input) {
		MessageDigest mDigest;
		try {
			mDigest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return input;
		}

		mDigest.update(input.getBytes());
		byte[] md = mDigest.digest();
		StringBuilder strBuf = new StringBuilder();
		for (byte b : md) {
			// %02x keeps a leading zero and treats the byte as unsigned, e.g. 5 gives "05" and -1
			// gives "ff".
			strBuf.append(String.format("%02x", b));
		}

		return strBuf.toString();
	}
}
