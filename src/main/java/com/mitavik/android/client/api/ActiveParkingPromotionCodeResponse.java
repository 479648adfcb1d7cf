package com.mitavik.android.client.api;

import io.mitavik.api.shared.models.ActionInfo;
import io.mitavik.api.shared.models.zone.AddPromoErrors;

import java.util.List;

/**
 * Response holding the promo actions and the add-promo errors; its fields are assigned only from
 * outside, since it has no setters.
 */
public class ActiveParkingPromotionCodeResponse {

    private List<ActionInfo> actions;
    private AddPromoErrors addPromoErrors;
    /**
     * This flag is stored on its own and is not derived from whether addPromoErrors is null.
     */
    private boolean hasAddPromoErrors;

    /**
     * Add Promo Errors
     */

    public AddPromoErrors getAddPromoErrors() {
        return addPromoErrors;
    }

    public boolean hasAddPromoErrors() {
        return hasAddPromoErrors;
    }
}
