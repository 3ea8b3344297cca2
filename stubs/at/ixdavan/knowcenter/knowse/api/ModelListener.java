// Stand-in for the surrounding framework's listener of the messages of one type, its topic.
package at.ixdavan.knowcenter.knowse.api;

public abstract class ModelListener<T> {
	private final Class<T> topic;

	public ModelListener(Class<T> topic) {
		this.topic = topic;
	}

	public Class<T> getTopic() {
		return topic;
	}

	public abstract void handleMessage(T message);
}
