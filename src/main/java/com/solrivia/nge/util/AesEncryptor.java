/*
 * Encrypts a string with AES, using the password's bytes directly as the key, and returns the
 * ciphertext as uppercase hex. encrypt runs the cipher and passes its bytes to toHex. join only
 * builds the exception message when encryption fails.
 */
package com.solrivia.nge.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {
	
	
	/**
	 * 加密过程
	 * 
	 * @param content 需要加密的内容
	 * @param password 加密密码
	 */
	public static String encrypt(String content, String password) {
		byte[] encrypted = null;
		// The key is the password's bytes in the platform default charset. AES needs 16, 24 or 32
		// of them; any other length makes init throw, and the catch below wraps that.
		SecretKeySpec skeySpec = new SecretKeySpec(password.getBytes(), "AES");
		try {
			Cipher cipher = Cipher.getInstance("AES");// 创建密码器
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);// 初始化
			encrypted = cipher.doFinal(content.getBytes());
			
		} catch (Exception e) {
			// The message joins the fixed text and the content, e.g. "AES encrypt exception, abc".
			throw new RuntimeException(join(", ", "AES encrypt exception", content), e);
		}
		
		return toHex(encrypted);
	}
	
	/**
	 * Puts delim only between arguments, never before the first. append(Object) writes a null
	 * argument as "null".
	 */
	private static String join(String delim, Object... args) {
		StringBuilder s = new StringBuilder();
		for (Object arg : args) {
			if (s.length() > 0) {
				s.append(delim);
			}
			s.append(arg);
		}
		return s.toString();
	}

	private final static String HEX = "0123456789ABCDEF";

	/**
	 * 二进制转十六进制
	 */
	private static String toHex(byte[] buf) {
		if (buf != null) {
			StringBuilder result = new StringBuilder(2 * buf.length);
			for (int i = 0; i < buf.length; i++) {
				// Writes the high nibble, then the low one, each as an index into HEX. The & 0x0f
				// drops sign extension, so byte -1 gives "FF" and byte 10 gives "0A".
				result.append(HEX.charAt((buf[i] >> 4) & 0x0f)).append(HEX
						.charAt(buf[i] & 0x0f));
			}
			return result.toString();
		} else {
			return "";
		}
	}

}
