// Stand-in for the surrounding framework's URI factory.
package at.ixdavan.knowcenter.knowse.api;

public class URIFactory {
	public static URI createURI(String text) {
		return new URI(text);
	}
}
