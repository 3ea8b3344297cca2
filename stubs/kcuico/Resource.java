// Stand-in for the surrounding ontology's resource concept: a document at a path.
package kcuico;

import java.util.Set;

public interface Resource {
	String getHasPath();

	void setHasPath(String path);

	String getHasColor();

	void setHasColor(String color);

	Set<ResourceBlock> getHasResourceBlock();

	void setHasResourceBlock(Set<ResourceBlock> resourceBlocks);
}
