/*
 * Adds nothing of its own; all behavior is inherited from ShoppingCartFragment3.
 */
package com.elnora.ydh.agents.fragment;

public class ShoppingCartFragment extends ShoppingCartFragment3 {
}
