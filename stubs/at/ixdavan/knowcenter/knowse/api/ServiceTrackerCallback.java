// Stand-in for the surrounding framework's callback of a tracked OSGi service.
package at.ixdavan.knowcenter.knowse.api;

public interface ServiceTrackerCallback<T> {
	void addingService(T serviceObject);

	void modifiedService(T serviceObject);

	void removedService(T serviceObject);
}
