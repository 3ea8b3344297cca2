// Stand-in for Restlet's Base64 helper (gone from the served Restlet versions): hands on to
// java.util.Base64.
package org.restlet.engine.util;

public class Base64 {
	public static String encode(byte[] target, boolean newlines) {
		return (newlines ? java.util.Base64.getMimeEncoder() : java.util.Base64.getEncoder()).encodeToString(target);
	}
}
