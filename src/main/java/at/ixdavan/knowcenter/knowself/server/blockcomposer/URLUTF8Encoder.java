package at.ixdavan.knowcenter.knowself.server.blockcomposer;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Encodes a name for use in a concept URI: UTF-8, URL-encoded.
 */
public class URLUTF8Encoder {
	
	public static String encode(String name) {
		return URLEncoder.encode(name, StandardCharsets.UTF_8);
	}
}
