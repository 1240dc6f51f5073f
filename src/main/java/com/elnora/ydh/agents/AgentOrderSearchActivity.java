/*
 * Reuses OrderSearchActivity's behaviour unchanged under its own activity class.
 */
package com.elnora.ydh.agents;

public class AgentOrderSearchActivity extends OrderSearchActivity {


}
