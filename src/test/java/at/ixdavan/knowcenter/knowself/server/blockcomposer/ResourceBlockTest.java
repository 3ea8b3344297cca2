/*
 * Writes a block's title and dates through the package's own ResourceBlock into a fresh
 * ConceptEditor. It then reads them back through a second ResourceBlock made only from the first
 * one's URI. It also checks the statements stored under that URI directly.
 */
package at.ixdavan.knowcenter.knowself.server.blockcomposer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import at.ixdavan.knowcenter.knowse.api.ConceptEditor;
import at.ixdavan.knowcenter.knowse.api.ConceptModel;
import at.ixdavan.knowcenter.knowse.api.URI;
import at.ixdavan.knowcenter.knowse.api.URIFactory;

import java.util.Date;

import org.junit.jupiter.api.Test;

class ResourceBlockTest {

	@Test
	void rebuildsTitleAndDatesFromTheStatementsItsSettersWrote() throws Exception {
		ConceptEditor editor = new ConceptModel().createEditor();
		// The constructor's begin date of 1000 is later replaced by 2000, and the end date 4000 by
		// 5000, so the rebuilt block must show only the last value of each.
		ResourceBlock block = new ResourceBlock(editor, "project", "Budget - Excel", new Date(1000), "C:\\budget.xlsx");
		block.setWindowTitle("Budget 2027 - Excel");
		block.setBeginDate(new Date(2000));
		block.setEndDate(new Date(4000));
		block.setEndDate(new Date(5000));

		// This second object gets only the editor and the URI, so the values checked below can
		// come only from what the editor holds.
		ResourceBlock rebuilt = new ResourceBlock(editor, block.getResourceBlockURI());
		assertEquals("Budget 2027 - Excel", rebuilt.getWindowTitle());
		assertEquals(new Date(2000), rebuilt.getBeginDate());
		assertEquals(new Date(5000), rebuilt.getEndDate());

		// each setter replaces its value, and the block is a subclass of the abstract block
		URI uri = block.getResourceBlockURI();
		// This is the same namespace that ConceptModel.createURI puts in front of names.
		URI subClassOf = URIFactory.createURI("http://www.ontology.example/rdf#subClassOf");
		URI abstractBlock = URIFactory.createURI("http://www.ontology.example/rdf#AbstractResourceBlock");
		assertEquals(1, editor.getStatement(uri, subClassOf, abstractBlock, null).size());
		// The pattern filters by subject alone, so the count includes every statement about the
		// block, the subClassOf one among them.
		assertEquals(4, editor.getStatement(uri, null, null, null).size());
	}
}
