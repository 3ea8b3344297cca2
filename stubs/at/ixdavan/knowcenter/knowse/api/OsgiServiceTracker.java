// Stand-in for the surrounding framework's service tracker: an OSGi ServiceTracker that hands each
// tracked service object to its callback.
package at.ixdavan.knowcenter.knowse.api;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

public class OsgiServiceTracker<T> extends ServiceTracker<T, T> {
	private final ServiceTrackerCallback<T> callback;

	public OsgiServiceTracker(BundleContext context, Class<T> type, ServiceTrackerCallback<T> callback) {
		super(context, type, null);
		this.callback = callback;
	}

	public void openTracker() {
		open();
	}

	public void closeTracker() {
		close();
	}

	@Override
	public T addingService(ServiceReference<T> reference) {
		T service = super.addingService(reference);
		callback.addingService(service);
		return service;
	}

	@Override
	public void modifiedService(ServiceReference<T> reference, T service) {
		callback.modifiedService(service);
	}

	@Override
	public void removedService(ServiceReference<T> reference, T service) {
		callback.removedService(service);
		super.removedService(reference, service);
	}
}
