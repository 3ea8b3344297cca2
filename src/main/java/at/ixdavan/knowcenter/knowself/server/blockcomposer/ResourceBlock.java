/*
 * Maps a titled, timed resource block onto statements held by a ConceptEditor. The five-argument
 * constructor creates a new block: it derives a subject URI from the title and begin time, then
 * stores a subclass link, the title and the begin date. The two-argument constructor rebuilds an
 * instance from an existing subject URI by reading back its statements. When an editor is
 * attached, the date and title setters keep the stored statements in step with the fields. Project
 * and path live only in fields and are never written to the store.
 */
package at.ixdavan.knowcenter.knowself.server.blockcomposer;

import at.ixdavan.knowcenter.knowse.api.ConceptEditor;
import at.ixdavan.knowcenter.knowse.api.Literal;
import at.ixdavan.knowcenter.knowse.api.Statement;
import at.ixdavan.knowcenter.knowse.api.URI;
import at.ixdavan.knowcenter.knowse.api.URIFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

import org.restlet.engine.util.Base64;

public class ResourceBlock {
	public static final String PATH = "/Mirror/";
	public static final String SAMPLE_PATH = PATH + "Classifier/";
	
	private ConceptEditor mEditor;
	private String mProject;
	private String mWindowTitle;
	private String mPath;
	private Date mBeginDate;
	private Date mEndDate;
	
	private URI mResourceBlockURI;
	private URI mHasWindowTitleURI;
	private URI mHasBeginDateURI;
	private URI mHasEndDateURI;
	
	public ResourceBlock(ConceptEditor editor, String project, String windowTitle, Date beginDate, String path) throws Exception {
		mEditor = editor;
		mWindowTitle = windowTitle;
		mBeginDate = beginDate;
		mPath = path;
		mProject = project;
		
		// The title's bytes, in the platform default charset, are Base64-encoded and then
		// URL-encoded, because Base64 output can hold '+', '/' and '=', which become %2B, %2F and
		// %3D.
		String encodedWindowTitle = Base64.encode(mWindowTitle.getBytes(), false);
		String urlEncodedWindowTitle = URLEncoder.encode(encodedWindowTitle, "UTF-8");
		
		// The begin time in milliseconds is appended directly, so the same title and begin date
		// always give the same URI; a begin date of 1000 ms adds "1000" after the encoded title.
		mResourceBlockURI = URIFactory.createURI("http://www.ontology.example/rdf#resourceBlock-" + urlEncodedWindowTitle + mBeginDate.getTime());
		mHasWindowTitleURI = URIFactory.createURI("http://www.ontology.example/rdf#hasWindowTitle");
		mHasBeginDateURI = URIFactory.createURI("http://www.ontology.example/rdf#hasBeginDate");
		mHasEndDateURI = URIFactory.createURI("http://www.ontology.example/rdf#hasEndDate");
		
		
		URI abstractResourceBlock = URIFactory.createURI("http://www.ontology.example/rdf#AbstractResourceBlock");
		URI subClassOfURI = URIFactory.createURI("http://www.ontology.example/rdf#subClassOf");
		// This statement is added without the trailing null argument that the two literal
		// statements below pass.
		mEditor.addStatement(this.mResourceBlockURI, subClassOfURI, abstractResourceBlock);
		
		mEditor.addStatement(this.mResourceBlockURI, this.mHasWindowTitleURI, new Literal(mWindowTitle), null);
		mEditor.addStatement(this.mResourceBlockURI, this.mHasBeginDateURI, new Literal(mBeginDate.getTime()), null);
	}
	
	/**
	 * The editor stays null here, so the setters only update fields and store nothing.
	 */
	public ResourceBlock() {
		
	}
	
	/**
	 * Project and path are not stored, so they stay null in an instance loaded this way.
	 */
	public ResourceBlock(ConceptEditor editor, URI resourceBlockURI) throws Exception {
		mEditor = editor;
		mResourceBlockURI = resourceBlockURI;
		
		mHasWindowTitleURI = URIFactory.createURI("http://www.ontology.example/rdf#hasWindowTitle");
		mHasBeginDateURI = URIFactory.createURI("http://www.ontology.example/rdf#hasBeginDate");
		mHasEndDateURI = URIFactory.createURI("http://www.ontology.example/rdf#hasEndDate");
		
		ArrayList<Statement> resourceBlockStatements = mEditor.getStatement(resourceBlockURI, null, null, null);
		for (Statement statement : resourceBlockStatements) {
			String predicate = statement.getPredicate().toString();
			if (predicate.equalsIgnoreCase(mHasBeginDateURI.toString())) {
				// typed literal: the value precedes the "^^" datatype suffix
				int index = statement.getObject().toString().indexOf("^");
				String subString = statement.getObject().toString().substring(0, index);
				// The value is parsed as a double and then truncated to long, so decimal or
				// exponent forms are accepted. If no '^' is present, indexOf returns -1 and
				// substring throws.
				mBeginDate = new Date((long) Double.parseDouble(subString));
				
			} else if (predicate.equalsIgnoreCase(mHasEndDateURI.toString())) {
				int index = statement.getObject().toString().indexOf("^");
				String subString = statement.getObject().toString().substring(0, index); 
				mEndDate = new Date((long) Double.parseDouble(subString));
			} else if (predicate.equalsIgnoreCase(mHasWindowTitleURI.toString())) {
				// The object's full string form is kept as the title, with no suffix stripped.
				mWindowTitle = statement.getObject().toString();
			}
		}
	}
	
	public String getProject() {
		return mProject;
	}

	public void setProject(String project) {
		mProject = project;
	}

	public String getWindowTitle() {
		return mWindowTitle;
	}

	public void setWindowTitle(String windowTitle) throws Exception {
		mWindowTitle = windowTitle;
		// Removing before adding leaves one statement per predicate. With an editor attached,
		// passing a null date to a date setter fails at getTime.
		if (mEditor != null) {
			mEditor.removeStatement(mResourceBlockURI, mHasWindowTitleURI, null, null);
			mEditor.addStatement(mResourceBlockURI, mHasWindowTitleURI, new Literal(mWindowTitle), null);
		}
	}

	public Date getBeginDate() {
		return mBeginDate;
	}

	public void setBeginDate(Date beginDate) throws Exception {
		mBeginDate = beginDate;
		if (mEditor != null) {
			mEditor.removeStatement(mResourceBlockURI, mHasBeginDateURI, null, null);
			mEditor.addStatement(mResourceBlockURI, mHasBeginDateURI, new Literal(mBeginDate.getTime()), null);
		}
	}

	public Date getEndDate() {
		return mEndDate;
	}

	public void setEndDate(Date endDate) throws Exception {
		mEndDate = endDate;
		if (mEditor != null) {
			mEditor.removeStatement(mResourceBlockURI, mHasEndDateURI, null, null);
			mEditor.addStatement(mResourceBlockURI, mHasEndDateURI, new Literal(mEndDate.getTime()), null);
		}
	}
	
	public URI getResourceBlockURI() {
		return mResourceBlockURI;
	}
}
