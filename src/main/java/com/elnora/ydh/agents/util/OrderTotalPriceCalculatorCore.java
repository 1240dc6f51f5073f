/*
 * Holds an order's pre-promotion total and an optional order-level promotion, and computes the
 * price after that promotion. getActualPurchasePrice starts from getPrice, which subclasses may
 * override. For a combined promotion it applies a single tier from the multis array; otherwise it
 * applies the one promotion. Both static helpers change the price only for the discount and
 * full-minus methods and return it unchanged for any other method.
 */
package com.elnora.ydh.agents.util;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

public class OrderTotalPriceCalculatorCore {
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The stored pre-promotion total, used only when a subclass does not override getPrice.
     */
    private double price; // 商品总价

    public PromotionSo getOrderPromotion() {
        return orderPromotion;
    }

    public void setOrderPromotion(PromotionSo orderPromotion) {
        this.orderPromotion = orderPromotion;
    }

    protected PromotionSo orderPromotion;

    /**
     * 获取实际采购价格
     */
    public double getActualPurchasePrice() {
        // Calls getPrice() instead of reading the field, so a subclass's computed sum is what gets
        // discounted.
        double actualPurchasePrice = getPrice();
        // 根据订单类型（是否为组合促销计算）计算价格
        if (orderPromotion != null) {
            if (PromotionUtils.isMulti(orderPromotion)) { // 组合促销
                PromotionSo[] multis = orderPromotion.getMultis();
                if (!CollectionUtils.isEmpty(multis)) {
                    // Scans from the last tier backward and applies only the first tier whose
                    // minimum is met. For example, with minimums 100 and 300 and a total of 350,
                    // the 300 tier is checked first and used. If no tier is met, the total stays
                    // unchanged.
                    for (int i = multis.length; i > 0; i--) {
                        // 从后往前找出第一个满足条件的促销，计算采购价格
                        PromotionSo strategy = multis[i - 1];
                        if (actualPurchasePrice >= strategy.getMinMeetMoney()) {
                            actualPurchasePrice = OrderTotalPriceCalculatorCore.getOrderActualPurchasePriceMulti(
                                    actualPurchasePrice, strategy);
                            break;
                        }
                    }
                }
            } else {
                actualPurchasePrice = OrderTotalPriceCalculatorCore.getOrderActualPurchasePrice(
                        actualPurchasePrice, orderPromotion);
            }
        }
        return actualPurchasePrice;
    }

    /**
     * 组合促销订单总价可由此获取
     */
    public static double getOrderActualPurchasePriceMulti(
            double actualPurchasePrice, PromotionSo promotionSo) {
        int method = promotionSo.getMethod();
        switch (method) {
            case PromotionStrategyMethodType.METHOD_DISCOUNT:
                double promotion = promotionSo.getPromotionDiscount();
                // The discount is a multiplier: a total of 200 with a discount of 0.8 becomes 160.
                actualPurchasePrice *= promotion;
                break;
            case PromotionStrategyMethodType.METHOD_FULL_MINUS: // 组合满减不是每满多少减多少，是满XX额度，就减XX额度
                // A single deduction however far the total exceeds the threshold: 350 with a minus
                // of 50 becomes 300.
                actualPurchasePrice -= promotionSo.getMinusMoney();
                break;
            default:
                break;
        }
        return actualPurchasePrice;
    }

    /***
     * 计算单个促销的采购价格
     *
     * @param price         未经过促销的采购总价
     * @param promotionSo   具体的促销
     * @return 一个促销后的采购总价
     */
    public static double getOrderActualPurchasePrice(double price,
                                                     PromotionSo promotionSo) {
        int method = promotionSo.getMethod();
        switch (method) {
            case PromotionStrategyMethodType.METHOD_DISCOUNT:
                double promotion = promotionSo.getPromotionDiscount();
                price *= promotion;
                break;
            case PromotionStrategyMethodType.METHOD_FULL_MINUS:
                // The deduction repeats per full threshold. With price 350, meetMoney 100 and
                // minusMoney 20, count is 3 and the result is 290. A price below meetMoney gives
                // count 0 and no deduction.
                double ruleMoney = promotionSo.getMeetMoney();
                double ruleJianMoney = promotionSo.getMinusMoney();

                int count = 1; // 减的次数，默认至少减一次
                if (ruleMoney > 0) { // 确保被除数不能为0
                    // 根据总价和具体条件应该减的次数
                    count = (int) (price / ruleMoney);
                }
                // 最终应减去的总金额 =  次数 * 单次应减的金额
                price -= count * ruleJianMoney;
                break;
            // Gift, price reduction and no-promotion codes leave the total as given.
            default:
                break;
        }

        return price;
    }
}
