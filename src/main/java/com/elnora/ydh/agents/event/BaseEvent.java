/*
 * Empty base class that declares no fields and no methods.
 */
package com.elnora.ydh.agents.event;

public class BaseEvent {
}
