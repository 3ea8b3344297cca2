/*
 * Calls the colour helpers of one BlockComposer directly. The composer is built on the system
 * bundle context of a host that has already registered its ConceptModel, MessageDispatcher and
 * Notificator there, so no bundle jar is needed. The composer and the model are static and shared
 * by all tests, so the focus line fed in the difference test stays in the model afterwards.
 */
package at.ixdavan.knowcenter.knowself.server.blockcomposer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.StandInHost;

/** The colour rules, on a BlockComposer that tracks the stand-in host's services. */
class BlockComposerTest {
	private static final StandInHost host = new StandInHost();
	private static BlockComposer composer;

	@BeforeAll
	static void start() throws Exception {
		// host.start returns the system bundle's context, where the services that the composer's
		// trackers look for are already registered.
		composer = new BlockComposer(host.start());
		composer.initializeElement();
	}

	@AfterAll
	static void stop() throws Exception {
		composer.finalizeElement();
		host.stop();
	}

	@Test
	void knownNamesGetTheirFixedColourInAnyCase() {
		// The lower-case excel gets the same colour that the integration test expects for EXCEL.
		assertEquals("#47A637", composer.findAppropriateColor("excel"));
		assertEquals("#8FBBEB", composer.findAppropriateColor("Chrome"));
	}

	@Test
	void unknownNamesGetARandomColourThatPassesTheDifferenceCheck() {
		String color = composer.findAppropriateColor("notepad");
		// The colour must be a hash followed by six upper-case hex digits.
		assertTrue(color.matches("#[0-9A-F]{6}"), color);
		assertTrue(composer.checkForColorDifference(color));
	}

	@Test
	void coloursNearAStoredApplicationColourTheIdleColourOrBlackAreRejected() throws Exception {
		// No application is stored yet, so this colour passes; after the Excel focus stores an
		// application coloured #47A637, the same colour fails.
		assertTrue(composer.checkForColorDifference("#47B637"));
		host.feed("focus|2026-12-17T09:00:00|w1|EXCEL|Budget - Excel|C:\\budget.xlsx");
		assertFalse(composer.checkForColorDifference("#47B637"));
		assertTrue(composer.checkForColorDifference("#48A637"));
		assertFalse(composer.checkForColorDifference("#B6F000"));
		assertFalse(composer.checkForColorDifference("#000FFF"));
	}
}
