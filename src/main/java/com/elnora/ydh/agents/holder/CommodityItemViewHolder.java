/*
 * Holds one commodity row's name, code, order price and in-cart text views plus a state image.
 * Every field starts null until the code that inflates the row assigns it.
 */
package com.elnora.ydh.agents.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class CommodityItemViewHolder {

	public TextView tvName;
	public TextView tvCode;
	
	public TextView tvOrderPrice;
	public TextView tvInShoppingCart;
	
	public ImageView ivState;
	
}
