/*
 * Concrete image-browsing fragment; its behavior is inherited unchanged from IrImageFragment1.
 */
package com.elnora.ydh.agents.fragment;

public class IrImageFragment extends IrImageFragment1 {

}
