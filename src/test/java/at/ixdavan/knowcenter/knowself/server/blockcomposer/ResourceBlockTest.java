package at.ixdavan.knowcenter.knowself.server.blockcomposer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import at.ixdavan.knowcenter.knowse.api.ConceptEditor;
import at.ixdavan.knowcenter.knowse.api.ConceptModel;

import java.util.Date;

import org.junit.jupiter.api.Test;

class ResourceBlockTest {

	@Test
	void rebuildsTitleAndDatesFromTheStatementsItsSettersWrote() throws Exception {
		ConceptEditor editor = new ConceptModel().createEditor();
		ResourceBlock block = new ResourceBlock(editor, "project", "Budget - Excel", new Date(1000), "C:\\budget.xlsx");
		block.setWindowTitle("Budget 2027 - Excel");
		block.setEndDate(new Date(5000));

		ResourceBlock rebuilt = new ResourceBlock(editor, block.getResourceBlockURI());
		assertEquals("Budget 2027 - Excel", rebuilt.getWindowTitle());
		assertEquals(new Date(1000), rebuilt.getBeginDate());
		assertEquals(new Date(5000), rebuilt.getEndDate());
	}
}
