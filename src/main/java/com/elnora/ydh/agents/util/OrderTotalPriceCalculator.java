/*
 * Builds an order total by summing each commodity calculator's getTotalPrice. It overrides the
 * stored price of OrderTotalPriceCalculatorCore, so getActualPurchasePrice applies the order
 * promotion to this sum.
 */
package com.elnora.ydh.agents.util;

import java.util.List;

public class OrderTotalPriceCalculator extends OrderTotalPriceCalculatorCore {
	private List<CommodityPriceCalculator> commodityPriceCalculators;

	public List<CommodityPriceCalculator> getCommodityPriceCalculators() {
		return commodityPriceCalculators;
	}

	public void setCommodityPriceCalculators(
			List<CommodityPriceCalculator> commodityPriceCalculators) {
		this.commodityPriceCalculators = commodityPriceCalculators;
	}

	@Override
	public double getPrice() {
		double price = 0;
		// The list must be set; a null list throws here, and an empty list gives 0.
		int size = commodityPriceCalculators.size();
		for (int i = 0; i < size; i++) {
			CommodityPriceCalculator calculator = commodityPriceCalculators
					.get(i);
			price += calculator.getTotalPrice();
		}
		return price;
	}
}
