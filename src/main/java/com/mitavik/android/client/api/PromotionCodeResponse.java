package com.mitavik.android.client.api;

import io.mitavik.api.shared.models.zone.AddPromoErrors;
import io.mitavik.api.shared.models.zone.PromotionCode;

import java.util.ArrayList;

/**
 * A Wrapper object for the Promotion Codes API POST method response and Get Method Responses
 * (REST)
 */
public class PromotionCodeResponse {
    // The promotions
    private ArrayList<PromotionCode> discounts;
    /**
     * Independent of discounts. Either may be null, so callers check both rather than inferring
     * one from the other.
     */
    private AddPromoErrors addPromoErrors;

    public PromotionCodeResponse() {

    }

    public ArrayList<PromotionCode> getDiscounts() {
        return discounts;
    }

    public AddPromoErrors getAddPromoErrors() {

        return addPromoErrors;
    }
}
