// Stand-in for the surrounding framework's message: an idle-end event was added to the model.
package at.ixdavan.knowcenter.knowse.io.userinteraction.message;

import at.ixdavan.knowcenter.knowse.api.URI;

public class UserDidGetEndIdleAddedToModel extends AddedToModel {
	public UserDidGetEndIdleAddedToModel(URI conceptUri) {
		super(conceptUri);
	}
}
