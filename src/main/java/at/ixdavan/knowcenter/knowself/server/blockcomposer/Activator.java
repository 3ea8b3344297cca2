package at.ixdavan.knowcenter.knowself.server.blockcomposer;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The bundle's start: creates the BlockComposer and opens its trackers; stopping the bundle
 * closes them and unsubscribes its listeners.
 */
public class Activator implements BundleActivator {
	
	private BlockComposer blockComposer;
	
	@Override
	public void start(BundleContext context) throws Exception {
		blockComposer = new BlockComposer(context);
		blockComposer.initializeElement();
	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
		blockComposer.finalizeElement();
	}
}
