package com.elnora.ydh.agents;

/**
 * Reuses OrderSearchResultListActivity's behaviour unchanged under its own activity class.
 */
public class AgentOrderSearchResultListActivity extends OrderSearchResultListActivity {

	 
}
