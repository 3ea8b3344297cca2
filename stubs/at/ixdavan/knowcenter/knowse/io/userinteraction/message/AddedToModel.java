// Stand-in for the surrounding framework's messages that a concept was added to the model.
package at.ixdavan.knowcenter.knowse.io.userinteraction.message;

import at.ixdavan.knowcenter.knowse.api.URI;

public abstract class AddedToModel {
	private final URI conceptUri;

	protected AddedToModel(URI conceptUri) {
		this.conceptUri = conceptUri;
	}

	public URI getConceptUri() {
		return conceptUri;
	}
}
