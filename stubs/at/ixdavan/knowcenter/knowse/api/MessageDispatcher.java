// Stand-in for the surrounding framework's message dispatcher: hands a message to every listener
// subscribed to its type.
package at.ixdavan.knowcenter.knowse.api;

import java.util.ArrayList;
import java.util.List;

public class MessageDispatcher {
	private final List<ModelListener<?>> listeners = new ArrayList<ModelListener<?>>();

	public void subscribeMessageListener(ModelListener<?> listener) {
		listeners.add(listener);
	}

	public void unsubscribeMessageListener(ModelListener<?> listener) {
		listeners.remove(listener);
	}

	@SuppressWarnings("unchecked")
	public void dispatchMessage(Object message) {
		for (ModelListener<?> listener : new ArrayList<ModelListener<?>>(listeners)) {
			if (listener.getTopic() == message.getClass()) {
				((ModelListener<Object>) listener).handleMessage(message);
			}
		}
	}
}
