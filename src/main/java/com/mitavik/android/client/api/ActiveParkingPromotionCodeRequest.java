/*
 * Request body carrying a promo code and the selected discounts; both are set through setters
 * after the no-argument constructor and have no getters.
 */
package com.mitavik.android.client.api;

public class ActiveParkingPromotionCodeRequest {

    private String promoCode;
    private String selectedDiscounts;

    public ActiveParkingPromotionCodeRequest() {

    }

    public void setPromoCode(String promoCode) {

        this.promoCode = promoCode;
    }

    public void setSelectedDiscounts(String selectedDiscounts) {

        this.selectedDiscounts = selectedDiscounts;
    }
}
