// Stand-in for the surrounding ontology's idle-end event concept.
package kcuico;

import javax.xml.datatype.XMLGregorianCalendar;

public interface UserDidEndIdle extends Event {
	XMLGregorianCalendar getHasIdleSinceTimestamp();

	void setHasIdleSinceTimestamp(XMLGregorianCalendar idleSince);
}
