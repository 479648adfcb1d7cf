package com.mitavik.android.client.api;

/**
 * Request body with a single selected-discounts string, set through its one setter.
 */
public class ActiveParkingPromotionsUpdateRequest {

    private String selectedDiscounts;

    public ActiveParkingPromotionsUpdateRequest() {

    }

    public void setSelectedDiscounts(String selectedDiscounts) {

        this.selectedDiscounts = selectedDiscounts;
    }
}
