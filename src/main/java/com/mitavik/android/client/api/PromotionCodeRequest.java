package com.mitavik.android.client.api;

/**
 * Promotion Code Request Object.  This is data that is sent to the REST services to
 * add a promotion code.
 */
public class PromotionCodeRequest {
    // The Promotion Code
    private String promoCode;


    public PromotionCodeRequest() {

    }

    /**
     * No validation is done; null or empty codes are stored as given.
     */
    public void setPromoCode(String promoCode) {

        this.promoCode = promoCode;
    }
}
