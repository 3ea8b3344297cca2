// Stand-in for the surrounding framework's concept model: one in-memory store of concepts and
// statements that all its editors share.
package at.ixdavan.knowcenter.knowse.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConceptModel {
	private static final String NAMESPACE = "http://www.ontology.example/rdf#";

	final Map<String, Object> concepts = new LinkedHashMap<String, Object>();
	final List<Statement> statements = new ArrayList<Statement>();

	public ConceptEditor createEditor() {
		return new ConceptEditor(this);
	}

	public URI createURI(String name) {
		return URIFactory.createURI(NAMESPACE + name);
	}
}
