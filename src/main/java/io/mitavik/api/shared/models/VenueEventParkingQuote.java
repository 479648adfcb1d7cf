package io.mitavik.api.shared.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Best price of a lot's parking product for an event: the total as a decimal string, the lines
 * it is made of, and whether the product can still be bought.
 */
public class VenueEventParkingQuote implements Serializable {
    @SerializedName("product_id")
    private int productId;
    @SerializedName("total_cost")
    private String totalCost;
    @SerializedName("pricing_lines")
    private List<PriceLine> pricingLines;
    @SerializedName("available")
    private boolean available;
    @SerializedName("has_inventory")
    private boolean hasInventory;

    public VenueEventParkingQuote() {

    }

    public int getProductId() {
        return productId;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public List<PriceLine> getPricingLines() {
        return pricingLines;
    }

    public boolean getAvailable() {
        return available;
    }

    public boolean getHasInventory() {
        return hasInventory;
    }
}
