/*
 * Gson model of one membership benefit: the partner, title, description, redemption details and a
 * validity window held as date strings. The class has getters but no setters, so its values come
 * from deserialisation. A missing key leaves a string field null and a primitive field at 0 or
 * false.
 */
package com.mitavik.android.client.models;

import com.google.gson.annotations.SerializedName;

public class MembershipBenefit {
    /**
     * Primitive ints default to 0 when the JSON has no such key.
     */
    @SerializedName("membershipTypeId")
    private int membershipTypeId;
    @SerializedName("membershipBenefitId")
    private int membershipBenefitId;
    @SerializedName("partnerName")
    private String partnerName;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("descriptionUrl")
    private String descriptionUrl;
    @SerializedName("redeemDescription")
    private String redeemDescription;
    @SerializedName("redeemCode")
    private String redeemCode;
    @SerializedName("redeemUrl")
    private String redeemUrl;
    @SerializedName("partnerImageUrl")
    private String partnerImageUrl;
    /**
     * Dates are kept as raw strings; nothing here parses them or checks their format.
     */
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    /**
     * The JSON key has to match the server's field name exactly, including its spelling, or the
     * flag is never filled.
     */
    @SerializedName("isReedeemable")
    private boolean isReedeemable;

    public int getMembershipTypeId() {
        return membershipTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public String getRedeemDescription() {
        return redeemDescription;
    }

    public String getRedeemUrl() {
        return redeemUrl;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public String getPartnerImageUrl() {
        return partnerImageUrl;
    }

    /**
     * Returns false when the JSON left out the key, because the primitive defaults to false.
     */
    public boolean getIsReedeemable() {
        return isReedeemable;
    }

    public String getEndDate() {
        return endDate;
    }

}
