// Stand-in for the surrounding framework's URI: its text is all it holds.
package at.ixdavan.knowcenter.knowse.api;

public class URI {
	private final String text;

	URI(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
