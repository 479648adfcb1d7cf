package com.mitavik.android.client.api;

import java.math.BigDecimal;

/**
 * Answer to POST order/: the id of the cart order and the total it will charge.
 */
public class ReservationCartResponse {
    private int orderId;
    private BigDecimal totalPrice;

    public ReservationCartResponse() {

    }

    public int getOrderId() {
        return orderId;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }
}
