// Stand-in for the server that hosts the bundle: starts Apache Felix with the stand-in framework
// packages exported from the system bundle, offers a ConceptModel, a MessageDispatcher and a
// Notificator as services, installs and starts the bundle jar, then turns each event line read from
// standard input into an event concept and its *AddedToModel message, and prints the blocks.
package host;

import at.ixdavan.knowcenter.knowse.api.ConceptEditor;
import at.ixdavan.knowcenter.knowse.api.ConceptModel;
import at.ixdavan.knowcenter.knowse.api.MessageDispatcher;
import at.ixdavan.knowcenter.knowse.api.Notificator;
import at.ixdavan.knowcenter.knowse.api.URI;
import at.ixdavan.knowcenter.knowse.io.userinteraction.message.ApplicationDidGetFocusAddedToModel;
import at.ixdavan.knowcenter.knowse.io.userinteraction.message.ApplicationDidLoseFocusAddedToModel;
import at.ixdavan.knowcenter.knowse.io.userinteraction.message.UserDidGetEndIdleAddedToModel;
import at.ixdavan.knowcenter.knowse.io.userinteraction.message.UserDidGetStartIdleAddedToModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import kcuico.ApplicationDidGetFocus;
import kcuico.ApplicationDidLoseFocus;
import kcuico.ResourceBlock;
import kcuico.UserDidEndIdle;
import kcuico.UserDidStartIdle;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public class StandInHost {
	private final ConceptModel model = new ConceptModel();
	public final ConceptEditor editor = model.createEditor();
	private final MessageDispatcher dispatcher = new MessageDispatcher();
	private Framework framework;
	private int events;

	/** Starts Felix and registers the services; returns the system bundle's context. */
	public BundleContext start() throws Exception {
		framework = new FrameworkFactory().newFramework(Map.of(
				Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "at.ixdavan.knowcenter.knowse.api,"
						+ "at.ixdavan.knowcenter.knowse.io.userinteraction.message,kcuico,"
						+ "org.restlet.engine.util,org.slf4j;version=2.0",
				Constants.FRAMEWORK_STORAGE, "target/felix-cache",
				Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
		framework.start();
		BundleContext context = framework.getBundleContext();
		context.registerService(ConceptModel.class, model, null);
		context.registerService(MessageDispatcher.class, dispatcher, null);
		context.registerService(Notificator.class, new Notificator(), null);
		return context;
	}

	public void install(String bundleJar) throws Exception {
		framework.getBundleContext().installBundle(new File(bundleJar).toURI().toString()).start();
	}

	public void stop() throws Exception {
		framework.stop();
		framework.waitForStop(0);
	}

	/**
	 * Fields are separated by '|': "focus|time|window handle id|application|window title|path",
	 * "lose|time|window handle id", "idle-start|time|idle since", "idle-end|time|idle since".
	 */
	public void feed(String line) throws Exception {
		String[] fields = line.trim().split("\\s*\\|\\s*", -1);
		DatatypeFactory calendars = DatatypeFactory.newInstance();
		XMLGregorianCalendar time = calendars.newXMLGregorianCalendar(fields[1]);
		URI uri = model.createURI("event-" + ++events);
		switch (fields[0]) {
		case "focus":
			ApplicationDidGetFocus focus = editor.create(ApplicationDidGetFocus.class, uri);
			focus.setHasTimestamp(time);
			focus.setHasWindowHandleId(fields[2]);
			focus.setHasApplicationName(fields[3]);
			focus.setHasWindowTitle(fields[4]);
			focus.setHasPath(fields[5]);
			dispatcher.dispatchMessage(new ApplicationDidGetFocusAddedToModel(uri));
			break;
		case "lose":
			ApplicationDidLoseFocus lose = editor.create(ApplicationDidLoseFocus.class, uri);
			lose.setHasTimestamp(time);
			lose.setHasWindowHandleId(fields[2]);
			dispatcher.dispatchMessage(new ApplicationDidLoseFocusAddedToModel(uri));
			break;
		case "idle-start":
			UserDidStartIdle idleStart = editor.create(UserDidStartIdle.class, uri);
			idleStart.setHasTimestamp(time);
			idleStart.setHasIdleSinceTimestamp(calendars.newXMLGregorianCalendar(fields[2]));
			dispatcher.dispatchMessage(new UserDidGetStartIdleAddedToModel(uri));
			break;
		case "idle-end":
			UserDidEndIdle idleEnd = editor.create(UserDidEndIdle.class, uri);
			idleEnd.setHasTimestamp(time);
			idleEnd.setHasIdleSinceTimestamp(calendars.newXMLGregorianCalendar(fields[2]));
			dispatcher.dispatchMessage(new UserDidGetEndIdleAddedToModel(uri));
			break;
		default:
			throw new IllegalArgumentException("unknown event " + fields[0]);
		}
	}

	public void printBlocks() {
		for (ResourceBlock block : editor.getAll(ResourceBlock.class)) {
			System.out.println(block.getHasWindowTitle() + " | " + block.getHasStartTime() + " - "
					+ block.getHasEndTime() + " | " + block.getIsPartOfApplication().getHasName() + " "
					+ block.getIsPartOfApplication().getHasColor() + " | " + block.getHasResource().getHasPath()
					+ " " + block.getHasResource().getHasColor());
		}
	}

	public static void main(String[] args) throws Exception {
		StandInHost host = new StandInHost();
		host.start();
		host.install(args[0]);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (line.isBlank()) {
				continue;
			}
			try {
				host.feed(line);
			} catch (Exception e) {
				System.out.println("skipped \"" + line + "\": " + e);
				continue;
			}
			System.out.println("blocks after \"" + line + "\":");
			host.printBlocks();
		}
		host.stop();
	}
}
