/*
 * Empty Serializable root for the value objects; the fixed serialVersionUID stops Java
 * serialization from deriving one from the class shape.
 */
package com.elnora.ydh.agents.o.vo;

import java.io.Serializable;

public class BaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
