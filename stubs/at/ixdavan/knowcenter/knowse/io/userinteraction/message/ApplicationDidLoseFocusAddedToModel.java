// Stand-in for the surrounding framework's message: a focus-lost event was added to the model.
package at.ixdavan.knowcenter.knowse.io.userinteraction.message;

import at.ixdavan.knowcenter.knowse.api.URI;

public class ApplicationDidLoseFocusAddedToModel extends AddedToModel {
	public ApplicationDidLoseFocusAddedToModel(URI conceptUri) {
		super(conceptUri);
	}
}
