/*
 * Passes the string to ChannelIdProvider.withPrefix and returns its result.
 */
package app.util;

import app.net.ipcity.ChannelIdProvider;

/**
 * 字符串处理入口,交由 ChannelIdProvider 处理。
 */
public class StringDecrypt {

	public static String decrypt(String value) {
		return ChannelIdProvider.withPrefix(value);
	}

}
