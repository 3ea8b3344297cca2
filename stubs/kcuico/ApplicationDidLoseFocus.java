// Stand-in for the surrounding ontology's focus-lost event concept.
package kcuico;

public interface ApplicationDidLoseFocus extends Event {
	String getHasWindowHandleId();

	void setHasWindowHandleId(String windowHandleId);
}
