/*
 * Empties all four area tables through the CommonManager singleton, with no assertions.
 */
package com.elnora.ydh.agents.manager;

import com.common.test.BaseTest;

public class CommonManagerTest extends BaseTest {
	public void testClearAllAreaData() {
		debug("testClearAllAreaData");

		CommonManager.getInstance(getContext()).clearAllAreaData();
	}
}
