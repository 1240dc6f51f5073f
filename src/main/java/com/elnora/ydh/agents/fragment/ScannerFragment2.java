/*
 * Empty class in the scanner chain; all behaviour comes from ScannerFragment1.
 */
package com.elnora.ydh.agents.fragment;

public class ScannerFragment2 extends ScannerFragment1 {
	
}
