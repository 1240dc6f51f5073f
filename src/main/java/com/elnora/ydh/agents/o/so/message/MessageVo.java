/*
 * Order message object that adds nothing to MessageVoWithItem; Jackson skips unknown JSON
 * properties when binding it.
 */
package com.elnora.ydh.agents.o.so.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class MessageVo extends MessageVoWithItem  {
	 
	private static final long serialVersionUID = 1L;
}
