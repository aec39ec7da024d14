/*
 * Payment details for an event: the order id and amount are required, and the other values fall
 * back to the field defaults when null.
 */
package com.taltavel.yad.model;

/**
 * 支付信息
 */

public class Pay {
    public String order_id;
    public Float money;
    public Integer way = -1;
    public String currency = "RMB";
    /**
     * Takes way's starting value of -1.
     */
    public Integer type = way;
    public Float discount = 1f;
    public String item_id = "";

    public Pay(String orderId, Float money) {
        // Passes way 1 rather than the field default -1, so a two-argument Pay has way 1, type -1,
        // currency "RMB", discount 1.0 and an empty item id.
        this(orderId, money, 1, "RMB", -1, 1.0F, "");
    }

    public Pay(String orderId, Float money, Integer way, String currency, Integer type, Float discount, String itemId) {

        // Both checks run before any field is set; for example, a missing amount gives "order_id:
        // A1 money: null".
        if ((orderId == null) || (money == null)) {
            throw new IllegalArgumentException("order_id: " + orderId + " money: " + money);
        }
        this.order_id = orderId;

        if (way != null) {
            this.way = way;
        }

        this.money = money;

        if (currency != null) {
            this.currency = currency;
        }

        if (type != null) {
            this.type = type;
        }

        if (discount != null) {
            this.discount = discount;
        }

        if (itemId != null) {
            this.item_id = itemId;
        }
    }

    public Pay(Pay other) {
        // Goes through the full validation again.
        this(other.order_id, other.money, other.way, other.currency, other.type, other.discount, other.item_id);
    }
}
