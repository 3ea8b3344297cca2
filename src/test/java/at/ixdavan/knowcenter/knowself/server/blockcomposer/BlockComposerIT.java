/*
 * Runs the built bundle inside Felix through StandInHost and checks the blocks it writes into the
 * host's model. Each test feeds event lines in time order. It then reads the ResourceBlock
 * concepts back in creation order and compares end times, shared applications and resources, and
 * their block sets. The host is started and the jar installed before every test and stopped after
 * it, so no test sees another test's blocks.
 */
package at.ixdavan.knowcenter.knowself.server.blockcomposer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Set;

import javax.xml.datatype.XMLGregorianCalendar;

import kcuico.ResourceBlock;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.StandInHost;

/** The jobs of the built bundle, started in Felix by the stand-in host and fed its event lines. */
class BlockComposerIT {
	/**
	 * A field initializer, so with JUnit's default of one test instance per method each test gets
	 * its own host and an empty model.
	 */
	private final StandInHost host = new StandInHost();

	@BeforeEach
	void start() throws Exception {
		host.start();
		// The jar path comes from the bundle.jar system property, so the build must set it before
		// this test runs.
		host.install(System.getProperty("bundle.jar"));
	}

	@AfterEach
	void stop() throws Exception {
		// Stopping Felix also stops the bundle, which runs Activator.stop and so
		// BlockComposer.finalizeElement.
		host.stop();
	}

	/**
	 * The model keeps its concepts in a LinkedHashMap, so index 0 is the first block created.
	 */
	private List<ResourceBlock> blocks() {
		return host.editor.getAll(ResourceBlock.class);
	}

	/**
	 * toXMLFormat gives, for example, 2026-12-17T09:10:00, and dropping the first 11 characters
	 * leaves 09:10:00. A block that is still open has no end time and maps to null.
	 */
	private static String time(XMLGregorianCalendar calendar) {
		return calendar == null ? null : calendar.toXMLFormat().substring(11);
	}

	@Test
	void focusEndsTheOpenBlockAndFindsExistingApplicationsAndResources() throws Exception {
		host.feed("focus|2026-12-17T09:00:00|w1|EXCEL|Budget - Excel|C:\\budget.xlsx");
		host.feed("focus|2026-12-17T09:10:00|w2|notepad|Notes|C:\\notes.txt");
		// Notepad's colour is read before its second focus, so the later check shows the colour is
		// reused and not drawn again.
		String notepadColor = blocks().get(1).getIsPartOfApplication().getHasColor();
		host.feed("focus|2026-12-17T09:20:00|w1|EXCEL|Budget - Excel|C:\\budget.xlsx");
		host.feed("focus|2026-12-17T09:30:00|w2|notepad|Notes|C:\\notes.txt");

		List<ResourceBlock> blocks = blocks();
		// Four focus lines make four blocks, and each block ends at the next focus time; the last
		// one stays open.
		assertEquals("#47A637", blocks.get(0).getIsPartOfApplication().getHasColor());
		assertEquals("09:10:00", time(blocks.get(0).getHasEndTime()));
		assertEquals("09:20:00", time(blocks.get(1).getHasEndTime()));
		assertEquals("09:30:00", time(blocks.get(2).getHasEndTime()));
		assertNull(blocks.get(3).getHasEndTime());
		// The second notepad focus must find the stored application instead of making a new one,
		// and the second Excel focus must likewise reuse the budget resource.
		assertSame(blocks.get(1).getIsPartOfApplication(), blocks.get(3).getIsPartOfApplication());
		assertEquals(notepadColor, blocks.get(3).getIsPartOfApplication().getHasColor());
		assertSame(blocks.get(0).getHasResource(), blocks.get(2).getHasResource());
		// Both Excel blocks must be listed in the application's block set and in the resource's
		// block set.
		assertEquals(Set.of(blocks.get(0), blocks.get(2)), blocks.get(0).getIsPartOfApplication().getHasResourceBlock());
		assertEquals(Set.of(blocks.get(0), blocks.get(2)), blocks.get(0).getHasResource().getHasResourceBlock());
	}

	@Test
	void focusLostEndsOnlyTheBlockOfThatWindow() throws Exception {
		host.feed("focus|2026-12-17T09:00:00|w1|EXCEL|Budget - Excel|C:\\budget.xlsx");
		// A focus loss for w2, a window that owns no block, leaves w1's block open.
		host.feed("lose|2026-12-17T09:05:00|w2");
		assertNull(blocks().get(0).getHasEndTime());
		host.feed("lose|2026-12-17T09:10:00|w1");
		// A second loss of w1 must not move the end time already set at 09:10.
		host.feed("lose|2026-12-17T09:20:00|w1");
		assertEquals("09:10:00", time(blocks().get(0).getHasEndTime()));
	}

	@Test
	void idleStartEndsOpenBlocksAtTheIdleSinceTime() throws Exception {
		host.feed("focus|2026-12-17T09:00:00|w1|EXCEL|Budget - Excel|C:\\budget.xlsx");
		// The third field, 09:35, is when idleness began, so the block ends there and not at the
		// event time of 09:40.
		host.feed("idle-start|2026-12-17T09:40:00|2026-12-17T09:35:00");
		assertEquals("09:35:00", time(blocks().get(0).getHasEndTime()));
	}

	@Test
	void idleEndRecordsAnIdleBlockAndRestartsTheOpenBlock() throws Exception {
		host.feed("focus|2026-12-17T09:00:00|w1|EXCEL|Budget - Excel|C:\\budget.xlsx");
		// With idle since 09:35 and w1 still open, this line should give a restarted Budget block
		// from 10:00 and an idle block from 09:35 to 10:00, created in that order.
		host.feed("idle-end|2026-12-17T10:00:00|2026-12-17T09:35:00");
		host.feed("lose|2026-12-17T10:30:00|w1");
		// w1 lost the focus at 10:30, so this idle-end adds only an idle block and restarts
		// nothing, which is why four blocks are expected.
		host.feed("idle-end|2026-12-17T11:00:00|2026-12-17T10:45:00");

		List<ResourceBlock> blocks = blocks();
		assertEquals(4, blocks.size());
		ResourceBlock restarted = blocks.get(1);
		assertEquals("Budget - Excel", restarted.getHasWindowTitle());
		assertEquals("10:00:00", time(restarted.getHasStartTime()));
		assertEquals("10:30:00", time(restarted.getHasEndTime()));
		ResourceBlock idle = blocks.get(2);
		assertEquals("Idle Time", idle.getHasWindowTitle());
		assertEquals("09:35:00", time(idle.getHasStartTime()));
		assertEquals("10:00:00", time(idle.getHasEndTime()));
		assertEquals("Idle", idle.getIsPartOfApplication().getHasName());
		assertEquals("Idle Time", idle.getHasResource().getHasPath());
		assertEquals("#A9E2F3", idle.getHasResource().getHasColor());
		// Both idle blocks must share one Idle application and one Idle Time resource.
		assertSame(idle.getIsPartOfApplication(), blocks.get(3).getIsPartOfApplication());
		assertSame(idle.getHasResource(), blocks.get(3).getHasResource());
		assertEquals(Set.of(idle, blocks.get(3)), idle.getIsPartOfApplication().getHasResourceBlock());
		assertEquals(Set.of(idle, blocks.get(3)), idle.getHasResource().getHasResourceBlock());
	}

	@Test
	void afterTheBundleStopsFocusCreatesNoBlock() throws Exception {
		host.feed("focus|2026-12-17T09:00:00|w1|EXCEL|Budget - Excel|C:\\budget.xlsx");
		// The host's dispatcher lives outside Felix, so the next feed still runs, but the stopped
		// bundle must no longer react to it.
		host.stop();
		host.feed("focus|2026-12-17T09:10:00|w2|notepad|Notes|C:\\notes.txt");
		assertEquals(1, blocks().size());
	}
}
