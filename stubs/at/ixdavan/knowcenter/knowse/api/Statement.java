// Stand-in for the surrounding framework's statement: subject, predicate, object and context.
package at.ixdavan.knowcenter.knowse.api;

public class Statement {
	final Object[] parts;

	Statement(Object... parts) {
		this.parts = parts;
	}

	public URI getPredicate() {
		return (URI) parts[1];
	}

	public Object getObject() {
		return parts[2];
	}
}
