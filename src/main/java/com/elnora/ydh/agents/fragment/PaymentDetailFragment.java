/*
 * The concrete payment detail screen, taking all its behaviour from
 * PaymentDetailFragmentWithActionBar.
 */
package com.elnora.ydh.agents.fragment;

public class PaymentDetailFragment extends PaymentDetailFragmentWithActionBar {
}
