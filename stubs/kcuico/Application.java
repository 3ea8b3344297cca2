// Stand-in for the surrounding ontology's application concept.
package kcuico;

import java.util.Set;

public interface Application {
	String getHasName();

	void setHasName(String name);

	String getHasColor();

	void setHasColor(String color);

	Set<ResourceBlock> getHasResourceBlock();

	void setHasResourceBlock(Set<ResourceBlock> resourceBlocks);
}
