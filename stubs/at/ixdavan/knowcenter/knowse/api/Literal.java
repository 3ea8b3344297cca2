// Stand-in for the surrounding framework's literal: a string literal is its text, a number literal
// is typed as "value^^datatype".
package at.ixdavan.knowcenter.knowse.api;

public class Literal {
	private final String text;

	public Literal(String value) {
		text = value;
	}

	public Literal(long value) {
		text = value + "^^http://www.w3.org/2001/XMLSchema#long";
	}

	@Override
	public String toString() {
		return text;
	}
}
