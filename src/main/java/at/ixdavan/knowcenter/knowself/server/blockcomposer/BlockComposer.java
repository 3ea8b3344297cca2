/*
 * Turns window focus and user idle events from a message dispatcher into timed ResourceBlock
 * entities in a concept model, each linked to an Application and a Resource that are looked up or
 * created on demand. Three OSGi service trackers supply the concept model with its editor, the
 * notificator and the dispatcher; the four event listeners are only built and subscribed once the
 * dispatcher arrives. A table of currently open blocks, keyed by window handle id, is the shared
 * state that every handler reads and rewrites. Each open block is closed at the next focus,
 * lose-focus or idle event, and a new block is opened after a focus or an idle end. Colours for
 * new applications and resources are chosen so that they stay numerically apart from colours
 * already in use.
 */
package at.ixdavan.knowcenter.knowself.server.blockcomposer;

import at.ixdavan.knowcenter.knowse.api.ConceptEditor;
import at.ixdavan.knowcenter.knowse.api.ConceptModel;
import at.ixdavan.knowcenter.knowse.api.MessageDispatcher;
import at.ixdavan.knowcenter.knowse.api.ModelListener;
import at.ixdavan.knowcenter.knowse.api.Notificator;
import at.ixdavan.knowcenter.knowse.api.OsgiServiceTracker;
import at.ixdavan.knowcenter.knowse.api.ServiceTrackerCallback;
import at.ixdavan.knowcenter.knowse.api.URI;
import at.ixdavan.knowcenter.knowse.io.userinteraction.message.ApplicationDidGetFocusAddedToModel;
import at.ixdavan.knowcenter.knowse.io.userinteraction.message.ApplicationDidLoseFocusAddedToModel;
import at.ixdavan.knowcenter.knowse.io.userinteraction.message.UserDidGetEndIdleAddedToModel;
import at.ixdavan.knowcenter.knowse.io.userinteraction.message.UserDidGetStartIdleAddedToModel;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import javax.xml.datatype.XMLGregorianCalendar;

import kcuico.Application;
import kcuico.ApplicationDidGetFocus;
import kcuico.ApplicationDidLoseFocus;
import kcuico.Event;
import kcuico.Resource;
import kcuico.ResourceBlock;
import kcuico.UserDidEndIdle;
import kcuico.UserDidStartIdle;

import org.osgi.framework.BundleContext;
import org.restlet.engine.util.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockComposer {
	
	/**
	 * Shared by every instance and by the anonymous listeners and callbacks below.
	 */
	static Logger logger = LoggerFactory.getLogger(BlockComposer.class);
	
	/**
	 * Set when the Notificator service is added; nothing else in this class reads it.
	 */
	private Notificator mNotificator;
	private OsgiServiceTracker<Notificator> mNotificatorTracker;
	private ServiceTrackerCallback<Notificator> mNotificatorTrackerCallback;
	
	private MessageDispatcher messageDispatcher; 
	private OsgiServiceTracker<MessageDispatcher> mMessageDispatcherTracker;
	private ServiceTrackerCallback<MessageDispatcher> mMessageDispatcherTrackerCallback;
	private ModelListener<ApplicationDidGetFocusAddedToModel> didGetFocusListener;
	private ModelListener<ApplicationDidLoseFocusAddedToModel> didLoseFocusListener;
	private ModelListener<UserDidGetStartIdleAddedToModel> didGetIdleStartListener;
	private ModelListener<UserDidGetEndIdleAddedToModel> didGetIdleEndListener;
	
	/**
	 * Blocks that are still open, keyed by the window handle id of the focus event that opened
	 * them; the focus handler leaves at most one entry after it runs.
	 */
	private Hashtable<String, ResourceBlock> mFocusedResourceBlocks = null;
	
	/**
	 * Static, so it collects colours across all instances; each entry is a six-digit hex colour
	 * parsed to an int, such as "#47A637" stored as 0x47A637, and randomHexColor keeps new colours
	 * at least 5000 away from every entry.
	 */
	private static List<Integer> appColors =  new Vector<Integer>();
	
	
	public BlockComposer(BundleContext bundleContext) {
						
		// conceptModelCallback is a field initializer, so it is already set before this
		// constructor body runs and can be passed here.
		conceptModelTracker = new OsgiServiceTracker<ConceptModel>(bundleContext, ConceptModel.class,
				conceptModelCallback);
		conceptModelTracker.openTracker();
		
		mNotificator = null;
		mNotificatorTrackerCallback = new ServiceTrackerCallback<Notificator>() {
			@Override
			public void removedService(Notificator serviceObject) {
				
			}
			
			@Override
			public void modifiedService(Notificator serviceObject) {
				
			}
			
			@Override
			public void addingService(Notificator notificatorObj) {
				
				mNotificator = notificatorObj;
			}
		};
		
		// This tracker and the dispatcher tracker are only created here; they start delivering
		// services once initializeElement opens them.
		mNotificatorTracker = new OsgiServiceTracker<Notificator>(bundleContext, Notificator.class,
				mNotificatorTrackerCallback);
				
		mMessageDispatcherTrackerCallback = new ServiceTrackerCallback<MessageDispatcher>(){
			
			@Override
			public void removedService(MessageDispatcher serviceObject) {}
			
			@Override
			public void modifiedService(MessageDispatcher serviceObject) {}
			
			@Override
			public void addingService(MessageDispatcher msgDispatcher) {
				
				logger.debug("tracked message dispatcher");
				
				// The listeners are created inside this callback, so no event is handled until a
				// dispatcher service has been added.
				messageDispatcher = msgDispatcher;
				
				// listen to events
				didGetFocusListener = new ModelListener<ApplicationDidGetFocusAddedToModel>(ApplicationDidGetFocusAddedToModel.class) {
					public void handleMessage(ApplicationDidGetFocusAddedToModel didGetfocusMessage) {
						logger.debug("got ApplicationDidGetFocusAddedToModel message");
						logger.debug("uri = " + didGetfocusMessage.getConceptUri());
						
						// Exceptions are caught and printed here so that a failing handler does
						// not propagate back into the dispatcher that called it.
						try {
							handleApplicationDidGetFocus(didGetfocusMessage.getConceptUri());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				
				didLoseFocusListener = new ModelListener<ApplicationDidLoseFocusAddedToModel>(ApplicationDidLoseFocusAddedToModel.class) {
					public void handleMessage(ApplicationDidLoseFocusAddedToModel didLosefocusMessage) {
						logger.debug("got ApplicationDidLoseFocusAddedToModel message");
						logger.debug("uri = " + didLosefocusMessage.getConceptUri());
						
						try {
							handleApplicationDidLoseFocus(didLosefocusMessage.getConceptUri());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				
				didGetIdleStartListener = new ModelListener<UserDidGetStartIdleAddedToModel>(UserDidGetStartIdleAddedToModel.class) {
					public void handleMessage(UserDidGetStartIdleAddedToModel message) {
						logger.debug("got UserDidGetStartIdleAddedToModel message");
						logger.debug("uri = " + message.getConceptUri());
						
						try {
							handleUserDidGetIdleStart(message.getConceptUri());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				
				didGetIdleEndListener = new ModelListener<UserDidGetEndIdleAddedToModel>(UserDidGetEndIdleAddedToModel.class) {
					public void handleMessage(UserDidGetEndIdleAddedToModel message) {
						logger.debug("got UserDidGetEndIdleAddedToModel message");
						logger.debug("uri = " + message.getConceptUri());
						
						try {
							handleUserDidGetIdleEnd(message.getConceptUri());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				
				try {
					logger.debug("subscribe for listening to ApplicationDidGetFocusAddedToModel messages");
					logger.debug("didlosefocuslistener: " + didLoseFocusListener.getTopic());
					messageDispatcher.subscribeMessageListener(didLoseFocusListener);
					messageDispatcher.subscribeMessageListener(didGetFocusListener);
					messageDispatcher.subscribeMessageListener(didGetIdleStartListener);
					messageDispatcher.subscribeMessageListener(didGetIdleEndListener);
				} catch (Exception e) {
					logger.debug(e.getMessage());
				}
			}
		};
		
		mMessageDispatcherTracker = new OsgiServiceTracker<MessageDispatcher>(bundleContext, 
				MessageDispatcher.class, mMessageDispatcherTrackerCallback);
		
		
		mFocusedResourceBlocks = new Hashtable<String, ResourceBlock>();
		
	}
	
	/**
	 * Opens all three trackers; the addingService callbacks then set the editor, model,
	 * notificator and dispatcher fields.
	 */
	public void initializeElement() { 
		conceptModelTracker.openTracker();
		mNotificatorTracker.openTracker();
		mMessageDispatcherTracker.openTracker();
		
	}
	
	/**
	 * Closes the trackers before unsubscribing; if no dispatcher was ever added, messageDispatcher
	 * is null, the call throws, and only a warning is logged.
	 */
	public void finalizeElement() {
		
		conceptModelTracker.closeTracker();
		mNotificatorTracker.closeTracker();
		mMessageDispatcherTracker.closeTracker();
		
		try {
			messageDispatcher.unsubscribeMessageListener(didGetFocusListener);
			messageDispatcher.unsubscribeMessageListener(didLoseFocusListener);
			messageDispatcher.unsubscribeMessageListener(didGetIdleStartListener);
			messageDispatcher.unsubscribeMessageListener(didGetIdleEndListener);
			logger.debug("unsubscribed from message dispatcher");
		} catch (Exception e) {
			logger.warn("failed to unsubscribe from message dispatcher");
		}
		
	}
	
	/**
	 * Closes the block opened for the window that lost focus by giving it the event's timestamp as
	 * end time, then drops it from the open table.
	 */
	private void handleApplicationDidLoseFocus(URI eventURI) throws Exception {
		
		// With nothing open, the event is not even loaded from the editor.
		if (mFocusedResourceBlocks.size() == 0) {
			
			logger.debug("Theres no focused window");
			return;
			
		} else {
			
			ApplicationDidLoseFocus loseFocusEvent = mEditor.get(ApplicationDidLoseFocus.class, eventURI);
			String windowHandleID = loseFocusEvent.getHasWindowHandleId();
			ResourceBlock resourceBlock = mFocusedResourceBlocks.get(windowHandleID);
			if (resourceBlock != null) {
				XMLGregorianCalendar timestamp = loseFocusEvent.getHasTimestamp();
				resourceBlock.setHasEndTime(timestamp);
			}
			// Runs even when no block was found; removing an absent key from a Hashtable does
			// nothing.
			mFocusedResourceBlocks.remove(windowHandleID);
			
			printResourceBlocks();
		}
	}
	
	
	/**
	 * Records a focus change: gets or creates the Application and Resource, creates a new block
	 * starting at the event timestamp, links it to both, closes every other open block at that
	 * same timestamp and stores the new one as the only open block.
	 */
	private void handleApplicationDidGetFocus(URI eventURI) throws Exception {
		
		ApplicationDidGetFocus getFocusEvent = mEditor.get(ApplicationDidGetFocus.class, eventURI);
		
		String applicationName = getFocusEvent.getHasApplicationName();
		String windowTitle = getFocusEvent.getHasWindowTitle();
		String path = getFocusEvent.getHasPath();
		if (path == null) {
			path = "";
		}
		
		XMLGregorianCalendar timestamp = getFocusEvent.getHasTimestamp();
		
		Application application = null;
		String color = "";
		
		// Application URIs come from the encoded application name, so every focus event of the
		// same application reuses one Application entity.
		URI a_uri = mModel.createURI(URLUTF8Encoder.encode(applicationName));
		// Any exception from get is taken to mean the entity does not exist yet, and a new one is
		// created under the same URI.
		try {
			application = mEditor.get(Application.class, a_uri);
		} catch (Exception e) {
			// application does not exist 
			application = mEditor.create(Application.class,a_uri); // create a new application with the given URI
			application.setHasName(applicationName);
			application.setHasColor(findAppropriateColor(applicationName));
		}
		color = application.getHasColor();
		// Assumes the stored colour has the form "#RRGGBB"; otherwise parseInt throws and the
		// handler stops before any block is created.
		int colorInt = Integer.parseInt(color.substring(1),16);
		// Colours of applications that already exist in the model are registered too, so later
		// random colours keep away from them.
		if (!appColors.contains(colorInt)) {
			appColors.add(colorInt);
		}
		
		
		Resource resource = null;
		// the resource URI is the Base64 encoded path
		String bytesEncoded = Base64.encode(path.getBytes(), false);
		// The same path always yields the same URI, so repeated focus on one file reuses one
		// Resource.
		URI p_uri = mModel.createURI(bytesEncoded);

		try {
			resource = mEditor.get(Resource.class, p_uri);
		} catch (Exception e) {
			// resource does not exist 
			resource = mEditor.create(Resource.class,p_uri); // create a new resource with the given URI
			resource.setHasPath(path);
			// A new resource gets a random colour; the local color variable is not used again
			// after this point.
			color = randomHexColor();
			resource.setHasColor(color);
		}
		
		
		
		ResourceBlock resourceBlock = mEditor.create(ResourceBlock.class);
		resourceBlock.setHasWindowTitle(windowTitle);
		resourceBlock.setHasStartTime(timestamp);
		resourceBlock.setIsPartOfApplication(application);
		resourceBlock.setHasResource(resource);
		
		Set<Event> eventSet = new HashSet<Event>();
		eventSet.add(getFocusEvent);
		resourceBlock.setHasEvents(eventSet);
		
		// Both sides of the link are updated with fresh sets built by resourceBlockSet rather than
		// by changing the returned sets in place.
		application.setHasResourceBlock(resourceBlockSet(application.getHasResourceBlock(), resourceBlock));
		resource.setHasResourceBlock(resourceBlockSet(resource.getHasResourceBlock(), resourceBlock));
		
		// overlapping ResourceBlocks: 
		if (mFocusedResourceBlocks.size() > 0) { // the current block has to be stopped, as a new getFocus event occured
			for (String key : mFocusedResourceBlocks.keySet())  {
				ResourceBlock blockToClose = mFocusedResourceBlocks.get(key);
				// The previous block ends exactly when the new one starts, so consecutive blocks
				// leave no gap between them.
				blockToClose.setHasEndTime(timestamp);
				mFocusedResourceBlocks.remove(key);
			}
		}
		
		// Stored under the window handle id so that a later lose-focus event for the same window
		// finds this block.
		mFocusedResourceBlocks.put(getFocusEvent.getHasWindowHandleId(), resourceBlock);
		logger.info("get focus block created - there should only be one resourceBlock in the map");
		
		printResourceBlocks();
	}
	
	/**
	 * Sets the idle-since time as the end time of every open block but keeps them in the table, so
	 * the idle-end handler can reopen copies of them.
	 */
	private void handleUserDidGetIdleStart(URI conceptUri) {
		try {
			UserDidStartIdle startIdleEvent = mEditor.get(UserDidStartIdle.class, conceptUri);
			XMLGregorianCalendar timestamp = startIdleEvent.getHasIdleSinceTimestamp();
			if (mFocusedResourceBlocks.size() != 0) {
				printResourceBlocks();
				logger.info("stop current resourceBlock (#" + mFocusedResourceBlocks.size() + ")");
				for (ResourceBlock resourceBlock : mFocusedResourceBlocks.values()) {
							resourceBlock.setHasEndTime(timestamp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reopens each open block as a copy whose start and end are both the idle-end time, then
	 * records the idle period itself as a separate block spanning from the idle-since time to the
	 * idle-end time.
	 */
	private void handleUserDidGetIdleEnd(URI conceptUri) {
		
		try {
			UserDidEndIdle endIdleEvent = mEditor.get(UserDidEndIdle.class, conceptUri);
			XMLGregorianCalendar timestamp = endIdleEvent.getHasTimestamp();
			if (mFocusedResourceBlocks.size() != 0) {
				logger.info("start resourceBlock again (#" + mFocusedResourceBlocks.size() + ")");
				for (String key : mFocusedResourceBlocks.keySet()) {
					ResourceBlock oldResourceBlock = mFocusedResourceBlocks.get(key);
					// The old block keeps the end time set at idle start; the copy takes its place
					// in the table under the same window key.
					ResourceBlock newResourceBlock = copyResourceBlock(oldResourceBlock);
					mFocusedResourceBlocks.remove(key);
					// If the copy is null, the window key stays removed, so that window has no
					// open block until it gets focus again.
					if (newResourceBlock != null) {
						newResourceBlock.setHasStartTime(timestamp);
						newResourceBlock.setHasEndTime(timestamp);
						mFocusedResourceBlocks.put(key,newResourceBlock);
					}
				}
			}
			printResourceBlocks();
			// create a resourceBlock for the time the user is idle.
			logger.info("create IDLE resourceBlock");
			
			Application application = null;
			// All idle periods share one Application and one Resource found by fixed URIs; the
			// colours below are only set when they are first created.
			URI a_uri = mModel.createURI(URLUTF8Encoder.encode("Idle"));

			try {
				application = mEditor.get(Application.class, a_uri);
			} catch (Exception e) {
				// application does not exist 
				application = mEditor.create(Application.class,a_uri); // create a new application with the given URI
				application.setHasName("Idle");
				application.setHasColor(randomHexColor());
			}
			
			Resource resource = null;
			URI p_uri = mModel.createURI(URLUTF8Encoder.encode("IdleResource"));
			try {
				resource = mEditor.get(Resource.class, p_uri);
			} catch (Exception e) {
				// resource does not exist 
				resource = mEditor.create(Resource.class,p_uri); // create a new resource with the given URI
				resource.setHasColor("#A9E2F3");
				resource.setHasPath("Idle Time");
			}
			
			// Idle-since and idle-end times come from the same end-idle event, so the idle block
			// covers the whole idle period.
			XMLGregorianCalendar startTimestamp = endIdleEvent.getHasIdleSinceTimestamp();
			XMLGregorianCalendar endTimestamp = endIdleEvent.getHasTimestamp();
			
			// The idle block is not put in the open table; it is created already closed.
			ResourceBlock resourceBlock = mEditor.create(ResourceBlock.class);
			resourceBlock.setHasWindowTitle("Idle Time");
			resourceBlock.setHasStartTime(startTimestamp);
			resourceBlock.setHasEndTime(endTimestamp);
			resourceBlock.setIsPartOfApplication(application);
			resourceBlock.setHasResource(resource);
			
			Set<Event> eventSet = new HashSet<Event>();
			eventSet.add(endIdleEvent);
			resourceBlock.setHasEvents(eventSet);
			
			application.setHasResourceBlock(resourceBlockSet(application.getHasResourceBlock(), resourceBlock));
			resource.setHasResourceBlock(resourceBlockSet(resource.getHasResourceBlock(), resourceBlock));
			 
			logger.info("IDLE resourceBlock created");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	


	/**
	 * Logs window title, start time and end time of each open block; the three values are
	 * concatenated without separators.
	 */
	private void printResourceBlocks() {
		logger.info("printing resourceBlocks: #" + mFocusedResourceBlocks.size());
		for (String key : mFocusedResourceBlocks.keySet()) {
			logger.info("resource: " + mFocusedResourceBlocks.get(key).getHasWindowTitle() + mFocusedResourceBlocks.get(key).getHasStartTime() + mFocusedResourceBlocks.get(key).getHasEndTime());
		}
	}

	/**
	 * Returns a new set holding the existing links plus the new block, for example two linked
	 * blocks plus one gives three; linkedBlocks must not be null, because the HashSet copy
	 * constructor throws on null.
	 */
	private Set<ResourceBlock> resourceBlockSet(Set<ResourceBlock> linkedBlocks, ResourceBlock block) {
		Set<ResourceBlock> resourceBlockSet = new HashSet<ResourceBlock>(linkedBlocks);
		resourceBlockSet.add(block);
		
		return resourceBlockSet;
	}

	/**
	 * Creates a new block carrying the original's title, times, application, resource and event
	 * set. Returns null only when create throws; if a later step throws, a partly filled block is
	 * returned.
	 */
	private ResourceBlock copyResourceBlock(
			ResourceBlock originalResourceBlock) {
		
		ResourceBlock resourceBlock = null;
		try {
			resourceBlock = mEditor.create(ResourceBlock.class);
			resourceBlock.setHasWindowTitle(originalResourceBlock.getHasWindowTitle());
			resourceBlock.setHasStartTime(originalResourceBlock.getHasStartTime());
			resourceBlock.setHasEndTime(originalResourceBlock.getHasEndTime());
			resourceBlock.setIsPartOfApplication(originalResourceBlock.getIsPartOfApplication());
			resourceBlock.setHasResource(originalResourceBlock.getHasResource());
			resourceBlock.setHasEvents(originalResourceBlock.getHasEvents());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resourceBlock;
			
	}

//###############################Functions for Color choice########################################
	
	static Random rnd = new Random();
	
	/**
	 * Draws six random hex digits after "#" and repeats until checkForColorDifference accepts the
	 * result, so the loop runs for as long as candidates keep landing too close to colours in use.
	 */
	String randomHexColor() {
		
		StringBuilder sb;
		do {
			sb = new StringBuilder(7);
			sb.append("#");
			for(int i=0;i<6;i++) {
			sb.append(HEX.charAt(rnd.nextInt(HEX.length())));
			}
		} while (!checkForColorDifference(sb.toString())) ;
		
	    return sb.toString();
	  	}
	
	static final String HEX = "0123456789ABCDEF";
	
	/**
	 * Compares colours as single 24-bit ints, not per channel. A candidate fails if it is less
	 * than 5000 away from any app colour, from the idle value or from zero; for example "#001000"
	 * is 4096 away from zero and is rejected, while "#001388" is exactly 5000 away and passes.
	 */
	boolean	 checkForColorDifference(String newColor) {
		boolean check = true;
		
		int newColorDec = Integer.parseInt(newColor.substring(1),16);
		
		// check difference to app colors
		for (int i=0;i<appColors.size();i++) {
			// The check keeps scanning after a failure; the result is false once any comparison
			// fails.
			if (Math.abs(appColors.get(i)-newColorDec)<5000)
				check = false;
		}
		
		// check difference to idle
		int idleColor = Integer.parseInt("B6E800",16);
		if (Math.abs(idleColor-newColorDec)<5000)
			check = false;
		
		// check difference to others
		int othersColor = Integer.parseInt("000000",16);
		if (Math.abs(othersColor-newColorDec)<5000)
			check = false;
		
		return check;
		
	}
	
	
	/**
	 * Matching ignores case, so "excel" and "EXCEL" get the same fixed colour; a name with no
	 * fixed colour gets a random one checked against appColors.
	 */
	String findAppropriateColor(String applicationName) {
		// known applications get a fixed colour, all others a random one
		String color = "";
		if (applicationName.equalsIgnoreCase("EXCEL")) {
			color = "#47A637";
		}
		else if (applicationName.equalsIgnoreCase("WINWORD")) {
			color = "#0063E3";
		}
		else if (applicationName.equalsIgnoreCase("explorer")) {
			color = "#EEE19E";
		}
		else if (applicationName.equalsIgnoreCase("OUTLOOK")) {
			color = "#F5D738";
		}
		else if (applicationName.equalsIgnoreCase("POWERPNT")) {
			color = "#E45A26";
		}
		else if (applicationName.equalsIgnoreCase("iexplore")) {
			color = "#3290D2";
		}
		else if (applicationName.equalsIgnoreCase("KnowSelf")) {
			color = "#BBBBBB";
		}
		else if (applicationName.equalsIgnoreCase("AcroRd32")) {
			color = "#CD2119";
		}
		else if (applicationName.equalsIgnoreCase("firefox")) {
			color = "#E67E45";
		}
		else if (applicationName.equalsIgnoreCase("websearch")) {
			color = "#5FF791";
		}
		else if (applicationName.equalsIgnoreCase("chrome")) {
			color = "#8FBBEB";
		}
		else
			color = randomHexColor();
	
	    
		return color;
		
	}
	
	/**
	 * The editor and model are only set when the ConceptModel service is added; every handler uses
	 * mEditor and mModel, so events handled before that point fail inside their try blocks.
	 */
	private ServiceTrackerCallback<ConceptModel> conceptModelCallback = new ServiceTrackerCallback<ConceptModel>() {

		@Override
		public void removedService(ConceptModel serviceObject) {

		}

		@Override
		public void modifiedService(ConceptModel serviceObject) {

		}

		@Override
		public void addingService(ConceptModel conceptModel) {
			logger.debug("tracked concept model: " + conceptModel.toString());
			try {
				logger.debug("create editor");  
				// The editor is assigned before the model, so if createEditor throws, neither
				// field is set.
				mEditor = conceptModel.createEditor();
				mModel = conceptModel;

				logger.debug("created.");
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
		}
	};
	
	private OsgiServiceTracker<ConceptModel> conceptModelTracker;
	
	private ConceptEditor mEditor;
	
	private ConceptModel mModel;
	
}
