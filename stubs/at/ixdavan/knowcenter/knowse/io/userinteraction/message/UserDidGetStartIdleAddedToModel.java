// Stand-in for the surrounding framework's message: an idle-start event was added to the model.
package at.ixdavan.knowcenter.knowse.io.userinteraction.message;

import at.ixdavan.knowcenter.knowse.api.URI;

public class UserDidGetStartIdleAddedToModel extends AddedToModel {
	public UserDidGetStartIdleAddedToModel(URI conceptUri) {
		super(conceptUri);
	}
}
