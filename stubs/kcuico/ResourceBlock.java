// Stand-in for the surrounding ontology's block concept: the time one window had the focus.
package kcuico;

import java.util.Set;

import javax.xml.datatype.XMLGregorianCalendar;

public interface ResourceBlock {
	String getHasWindowTitle();

	void setHasWindowTitle(String windowTitle);

	XMLGregorianCalendar getHasStartTime();

	void setHasStartTime(XMLGregorianCalendar startTime);

	XMLGregorianCalendar getHasEndTime();

	void setHasEndTime(XMLGregorianCalendar endTime);

	Application getIsPartOfApplication();

	void setIsPartOfApplication(Application application);

	Resource getHasResource();

	void setHasResource(Resource resource);

	Set<Event> getHasEvents();

	void setHasEvents(Set<Event> events);
}
