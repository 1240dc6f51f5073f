/*
 * Direction of a chat message, either received or sent.
 */
package com.elnora.ydh.agents.type;

public enum ChatDirectionType {
	RECEIVE, SEND;
}
