// Stand-in for the surrounding ontology's focus-gained event concept.
package kcuico;

public interface ApplicationDidGetFocus extends Event {
	String getHasApplicationName();

	void setHasApplicationName(String applicationName);

	String getHasWindowTitle();

	void setHasWindowTitle(String windowTitle);

	String getHasPath();

	void setHasPath(String path);

	String getHasWindowHandleId();

	void setHasWindowHandleId(String windowHandleId);
}
