/*
 * Checks ConfigManager against the configtest properties: string, boolean and integer lookups, the
 * given default when a key is missing, and getInstance returning the same object for the same
 * name.
 */
package com.zentezo.cmgp.smspush.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ConfigManagerTest {

	private final ConfigManager config = ConfigManager.getInstance("configtest");

	@Test
	public void stringItemsAndDefault() {
		assertEquals("cmgp", config.getStringConfigItem("name"));
		assertEquals("none", config.getStringConfigItem("missing", "none"));
	}

	@Test
	public void booleanItems() {
		assertEquals(true, config.getBooleanConfigItem("flag.upper", false));
		// Expecting false against a default of true shows that the stored value is used, not the
		// default.
		assertEquals(false, config.getBooleanConfigItem("flag.yes", true));
		assertEquals(true, config.getBooleanConfigItem("missing", true));
	}

	@Test
	public void integerItems() {
		assertEquals(Integer.valueOf(5), config.getIntegerConfigItem("number", 0));
		assertEquals(Integer.valueOf(7), config.getIntegerConfigItem("number.bad", 7));
	}

	@Test
	public void oneInstancePerName() {
		assertSame(config, ConfigManager.getInstance("configtest"));
	}
}
