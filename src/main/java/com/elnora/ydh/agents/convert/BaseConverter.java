/*
 * Declares a one-way conversion from a source type S to a target type T.
 */
package com.elnora.ydh.agents.convert;

public abstract class BaseConverter<S/*source*/, T /*target*/> {

	public abstract T convert(S s);
}
