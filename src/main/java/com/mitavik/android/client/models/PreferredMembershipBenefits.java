/*
 * Gson wrapper for a reported count and a list of membership benefits.
 */
package com.mitavik.android.client.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreferredMembershipBenefits {
    @SerializedName("count")
    private int count;

    /**
     * Stays null if the JSON lacks the key, so callers of getMembershipBenefits must handle null
     * as well as an empty list.
     */
    @SerializedName("membershipBenefits")
    private List<MembershipBenefit> membershipBenefits = null;

    public List<MembershipBenefit> getMembershipBenefits() {
        return membershipBenefits;
    }
}
