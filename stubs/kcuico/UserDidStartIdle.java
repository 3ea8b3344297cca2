// Stand-in for the surrounding ontology's idle-start event concept.
package kcuico;

import javax.xml.datatype.XMLGregorianCalendar;

public interface UserDidStartIdle extends Event {
	XMLGregorianCalendar getHasIdleSinceTimestamp();

	void setHasIdleSinceTimestamp(XMLGregorianCalendar idleSince);
}
