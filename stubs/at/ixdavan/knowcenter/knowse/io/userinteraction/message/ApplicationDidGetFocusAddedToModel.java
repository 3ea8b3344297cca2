// Stand-in for the surrounding framework's message: a focus-gained event was added to the model.
package at.ixdavan.knowcenter.knowse.io.userinteraction.message;

import at.ixdavan.knowcenter.knowse.api.URI;

public class ApplicationDidGetFocusAddedToModel extends AddedToModel {
	public ApplicationDidGetFocusAddedToModel(URI conceptUri) {
		super(conceptUri);
	}
}
