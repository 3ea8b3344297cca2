// Stand-in for the surrounding ontology's event concept.
package kcuico;

import javax.xml.datatype.XMLGregorianCalendar;

public interface Event {
	XMLGregorianCalendar getHasTimestamp();

	void setHasTimestamp(XMLGregorianCalendar timestamp);
}
