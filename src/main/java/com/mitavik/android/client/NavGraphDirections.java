/*
 * Builds the navigation requests for the app's global actions. Each request pairs a fixed action
 * id from R.id with the arguments its destination expects. Actions without arguments come back as
 * ActionOnlyNavDirections. Actions with arguments come back as a nested NavDirections class that
 * keeps its values in a private HashMap keyed by argument name, and chained setters can change
 * those values after creation. The Navigation library reads the request through getActionId and
 * getArguments, and getArguments copies the map into a fresh Bundle under the same keys. Null
 * String and ZoneOptions values are rejected with IllegalArgumentException, and boolean arguments
 * without a factory parameter fall back to false.
 */
package com.mitavik.android.client;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ondemand.api.ZoneOptions;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Callers pick a destination by calling one of these static factories. The factory fixes the
 * action id, so the id never has to be passed in by hand.
 */
public class NavGraphDirections {
    /**
     * The constructor is private so that the class is reached only through its static methods and
     * is never instantiated.
     */
    private NavGraphDirections() {
    }

    /**
     * Requires all three values. The constructor throws IllegalArgumentException on the first null
     * it meets, in the order zoneOptions, locationName, signageCode.
     */
    public static ActionGlobalSpaceNumber actionGlobalSpaceNumber(ZoneOptions zoneOptions, String locationName, String signageCode) {
        return new ActionGlobalSpaceNumber(zoneOptions, locationName, signageCode);
    }

    /**
     * Only internalZoneCode is taken here. The optional required flag stays unset, so getArguments
     * writes false for it unless setRequired is chained on the result.
     */
    public static ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(String internalZoneCode) {
        return new ActionGlobalGuestPassFragment(internalZoneCode);
    }

    /**
     * Passes internalZoneCode through unchanged. A null value makes the constructor throw
     * IllegalArgumentException before any object is returned.
     */
    public static ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(String internalZoneCode) {
        return new ActionGlobalOnDemandZoneDetailInfoFragment(internalZoneCode);
    }

    /**
     * Builds the same argument shape as actionGlobalScanner but with a different action id. The
     * two results are therefore never equal to each other, even with the same scanType.
     */
    public static ActionGlobalNewScanner actionGlobalNewScanner(int scanType) {
        return new ActionGlobalNewScanner(scanType);
    }

    /**
     * Any int is accepted for scanType, because no range check is made here or in the nested
     * class.
     */
    public static ActionGlobalScanner actionGlobalScanner(int scanType) {
        return new ActionGlobalScanner(scanType);
    }

    /**
     * registrationType must be non-null; otherwise IllegalArgumentException is thrown.
     */
    public static ActionGlobalLoginGraph actionGlobalLoginGraph(String registrationType) {
        return new ActionGlobalLoginGraph(registrationType);
    }

    /**
     * ActionOnlyNavDirections carries only the action id, so the destination receives no arguments
     * from this call.
     */
    public static NavDirections actionGlobalPaymentGraph() {
        return new ActionOnlyNavDirections(R.id.action_global_payment_graph);
    }

    public static NavDirections actionGlobalParkingSessionFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_parkingSessionFragment);
    }

    /**
     * Returns the builder rather than plain NavDirections, so callers can chain setMitavikProAd
     * before navigating.
     */
    public static ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
        return new ActionGlobalPreferredMembershipFragment();
    }

    public static NavDirections actionGlobalFavoriteZoneFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_favoriteZoneFragment);
    }

    /**
     * Coordinates travel as Strings, not numbers, and no parsing or format check happens here.
     * Both must be non-null; latitude is checked first.
     */
    public static ActionGlobalReserveFragment actionGlobalReserveFragment(String latitude, String longitude) {
        return new ActionGlobalReserveFragment(latitude, longitude);
    }

    /**
     * venueId is stored as a boxed Integer and later written to the Bundle with putInt.
     */
    public static ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(int venueId) {
        return new ActionGlobalVenueDetailScreenFragment(venueId);
    }

    /**
     * Like the other int-only actions, this never fails on input, because there is no null or
     * range check for an int.
     */
    public static ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(int parkingSessionId) {
        return new ActionGlobalAddPromotionFragment(parkingSessionId);
    }

    /**
     * Both ids are required by the factory signature. Either can be replaced afterwards with the
     * chained setters.
     */
    public static ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int eventId, int venueId) {
        return new ActionGlobalVenueMapFragment(eventId, venueId);
    }

    /**
     * This action, and the argument-free actions below it, differ only in the R.id constant handed
     * to ActionOnlyNavDirections.
     */
    public static NavDirections actionGlobalVehicleGraph() {
        return new ActionOnlyNavDirections(R.id.action_global_vehicle_graph);
    }

    public static NavDirections actionGlobalKillSwitchFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_killSwitchFragment);
    }

    public static NavDirections actionGlobalOptionalUpdateFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_optionalUpdateFragment);
    }

    public static NavDirections actionGlobalForceUpdateFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment);
    }

    public static NavDirections actionGlobalMoreNavigationFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_moreNavigationFragment);
    }

    /**
     * Request for the venue map action carrying two int arguments, eventId and venueId.
     */
    public static class ActionGlobalVenueMapFragment implements NavDirections {
        /**
         * Holds the argument values by name, boxed because the map is untyped. getArguments, the
         * getters, equals and hashCode all read from this map.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Both keys are stored at construction. Because of that, the unboxing getters below always
         * find a value.
         */
        private ActionGlobalVenueMapFragment(int eventId, int venueId) {
            this.arguments.put("eventId", eventId);
            this.arguments.put("venueId", venueId);
        }

        /**
         * Overwrites the stored value and returns this object, so calls can be chained before
         * navigating.
         */
        public ActionGlobalVenueMapFragment setEventId(int eventId) {
            this.arguments.put("eventId", eventId);
            return this;
        }

        public ActionGlobalVenueMapFragment setVenueId(int venueId) {
            this.arguments.put("venueId", venueId);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changing the map later does not affect a
            // Bundle that was already handed out.
            Bundle bundle = new Bundle();
            // The containsKey guard means a key absent from the map is simply left out of the
            // Bundle. The constructor stores both keys, so both are written here.
            if (this.arguments.containsKey("eventId")) {
                int eventId = ((Integer) this.arguments.get("eventId")).intValue();
                bundle.putInt("eventId", eventId);
            }

            if (this.arguments.containsKey("venueId")) {
                int venueId = ((Integer) this.arguments.get("venueId")).intValue();
                bundle.putInt("venueId", venueId);
            }

            return bundle;
        }

        public int getEventId() {
            // Unboxes the stored Integer. A missing key would make this throw
            // NullPointerException, but the constructor always stores it.
            return ((Integer) this.arguments.get("eventId")).intValue();
        }

        public int getVenueId() {
            return ((Integer) this.arguments.get("venueId")).intValue();
        }

        /**
         * Two requests are equal when they are of the same class, both have or both lack each key,
         * and they carry equal values. Because getActionId returns a fixed constant, the final id
         * comparison holds for any two instances of this class.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                NavGraphDirections.ActionGlobalVenueMapFragment other = (NavGraphDirections.ActionGlobalVenueMapFragment) o;
                if (this.arguments.containsKey("eventId") != other.arguments.containsKey("eventId")) {
                    return false;
                } else if (this.getEventId() != other.getEventId()) {
                    return false;
                } else if (this.arguments.containsKey("venueId") != other.arguments.containsKey("venueId")) {
                    return false;
                } else if (this.getVenueId() != other.getVenueId()) {
                    return false;
                } else {
                    return this.getActionId() == other.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Worked example for eventId 5 and venueId 7: (5 + 31) * 31 + 7 = 1123. The next line
            // then gives 1123 * 31 = 34813 plus the action id. Large values wrap around in int
            // arithmetic, which hashing tolerates.
            int result = (getEventId() + 31) * 31 + this.getVenueId();
            result = result * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            // For eventId 5 and venueId 7 this gives
            // ActionGlobalVenueMapFragment(actionId=<id>){eventId=5, venueId=7}, where <id> is the
            // resource id's integer value.
            StringBuilder builder = new StringBuilder();
            builder.append("ActionGlobalVenueMapFragment(actionId=");
            builder.append(this.getActionId());
            builder.append("){eventId=");
            builder.append(this.getEventId());
            builder.append(", venueId=");
            builder.append(this.getVenueId());
            builder.append("}");
            return builder.toString();
        }

        public int getActionId() {
            // The id is tied to the class, not to the instance, so it cannot be changed per
            // request.
            return R.id.action_global_venueMapFragment;
        }
    }

    /**
     * Request for the add-promotion action carrying a single int, parkingSessionId.
     */
    public static class ActionGlobalAddPromotionFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The key is stored immediately, so getParkingSessionId and hashCode can unbox it without
         * checking for it first.
         */
        private ActionGlobalAddPromotionFragment(int parkingSessionId) {
            this.arguments.put("parkingSessionId", parkingSessionId);
        }

        public ActionGlobalAddPromotionFragment setParkingSessionId(int parkingSessionId) {
            this.arguments.put("parkingSessionId", parkingSessionId);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // Writes parkingSessionId with putInt under the same name used as the map key.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("parkingSessionId")) {
                int parkingSessionId = ((Integer) this.arguments.get("parkingSessionId")).intValue();
                bundle.putInt("parkingSessionId", parkingSessionId);
            }

            return bundle;
        }

        public int getParkingSessionId() {
            return ((Integer) this.arguments.get("parkingSessionId")).intValue();
        }

        /**
         * Equality rests on the session id alone, plus the same class and the fixed action id.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                NavGraphDirections.ActionGlobalAddPromotionFragment other = (NavGraphDirections.ActionGlobalAddPromotionFragment) o;
                if (this.arguments.containsKey("parkingSessionId") != other.arguments.containsKey("parkingSessionId")) {
                    return false;
                } else if (this.getParkingSessionId() != other.getParkingSessionId()) {
                    return false;
                } else {
                    return this.getActionId() == other.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // For parkingSessionId 10: (10 + 31) * 31 = 1271, plus the action id.
            int result = (getParkingSessionId() + 31) * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ActionGlobalAddPromotionFragment(actionId=");
            builder.append(this.getActionId());
            builder.append("){parkingSessionId=");
            builder.append(this.getParkingSessionId());
            builder.append("}");
            return builder.toString();
        }

        public int getActionId() {
            return R.id.action_global_addPromotionFragment;
        }
    }

    /**
     * Request for the venue detail action with one int argument, venueId.
     */
    public static class ActionGlobalVenueDetailScreenFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalVenueDetailScreenFragment(int venueId) {
            this.arguments.put("venueId", venueId);
        }

        public ActionGlobalVenueDetailScreenFragment setVenueId(int venueId) {
            this.arguments.put("venueId", venueId);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // Copies venueId into a new Bundle. The constructor always stores the key, so it is
            // always present in the result.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("venueId")) {
                int venueId = ((Integer) this.arguments.get("venueId")).intValue();
                bundle.putInt("venueId", venueId);
            }

            return bundle;
        }

        public int getVenueId() {
            return ((Integer) this.arguments.get("venueId")).intValue();
        }

        /**
         * Follows the same pattern as the other single-int requests: same class, same key
         * presence, same venueId.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                NavGraphDirections.ActionGlobalVenueDetailScreenFragment other = (NavGraphDirections.ActionGlobalVenueDetailScreenFragment) o;
                if (this.arguments.containsKey("venueId") != other.arguments.containsKey("venueId")) {
                    return false;
                } else if (this.getVenueId() != other.getVenueId()) {
                    return false;
                } else {
                    return this.getActionId() == other.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // For venueId 3: (3 + 31) * 31 = 1054, plus the action id.
            int result = (getVenueId() + 31) * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ActionGlobalVenueDetailScreenFragment(actionId=");
            builder.append(this.getActionId());
            builder.append("){venueId=");
            builder.append(this.getVenueId());
            builder.append("}");
            return builder.toString();
        }

        public int getActionId() {
            return R.id.action_global_venueDetailScreenFragment;
        }
    }

    /**
     * Request for the reserve action carrying latitude and longitude as Strings, both required to
     * be non-null.
     */
    public static class ActionGlobalReserveFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Each value is checked right before it is stored. If longitude is null, the exception
         * comes after latitude was put into the map, but the partly filled object is never
         * returned.
         */
        private ActionGlobalReserveFragment(String latitude, String longitude) {
            if (latitude == null) {
                throw new IllegalArgumentException("Argument \"latitude\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("latitude", latitude);
            if (longitude == null) {
                throw new IllegalArgumentException("Argument \"longitude\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("longitude", longitude);
        }

        /**
         * Throws before touching the map, so a rejected call leaves the previous latitude in
         * place.
         */
        public ActionGlobalReserveFragment setLatitude(String latitude) {
            if (latitude == null) {
                throw new IllegalArgumentException("Argument \"latitude\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("latitude", latitude);
            return this;
        }

        /**
         * Same rule as setLatitude: the old longitude survives a rejected null.
         */
        public ActionGlobalReserveFragment setLongitude(String longitude) {
            if (longitude == null) {
                throw new IllegalArgumentException("Argument \"longitude\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("longitude", longitude);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // Both coordinates go into the Bundle as Strings, so the receiving side gets the text
            // exactly as the caller passed it.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("latitude")) {
                String latitude = (String) this.arguments.get("latitude");
                bundle.putString("latitude", latitude);
            }

            if (this.arguments.containsKey("longitude")) {
                String longitude = (String) this.arguments.get("longitude");
                bundle.putString("longitude", longitude);
            }

            return bundle;
        }

        public String getLatitude() {
            return (String) this.arguments.get("latitude");
        }

        public String getLongitude() {
            return (String) this.arguments.get("longitude");
        }

        /**
         * String values are compared with equals, with a null guard on each side. Key presence is
         * compared first, so an absent key and a stored null would still differ.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                NavGraphDirections.ActionGlobalReserveFragment other = (NavGraphDirections.ActionGlobalReserveFragment) o;
                if (this.arguments.containsKey("latitude") != other.arguments.containsKey("latitude")) {
                    return false;
                } else {
                    if (this.getLatitude() != null) {
                        if (!this.getLatitude().equals(other.getLatitude())) {
                            return false;
                        }
                    } else if (other.getLatitude() != null) {
                        return false;
                    }

                    if (this.arguments.containsKey("longitude") != other.arguments.containsKey("longitude")) {
                        return false;
                    } else {
                        if (this.getLongitude() != null) {
                            if (!this.getLongitude().equals(other.getLongitude())) {
                                return false;
                            }
                        } else if (other.getLongitude() != null) {
                            return false;
                        }

                        return this.getActionId() == other.getActionId();
                    }
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // The hash starts at 31 and mixes in each coordinate's String hash, using 0 for null.
            int result = 31;
            int fieldHash;
            if (this.getLatitude() != null) {
                fieldHash = this.getLatitude().hashCode();
            } else {
                fieldHash = 0;
            }

            // The latitude part is folded in before longitude. Swapping the two values therefore
            // changes the hash.
            result = (fieldHash + result) * 31;
            if (this.getLongitude() != null) {
                fieldHash = this.getLongitude().hashCode();
            } else {
                fieldHash = 0;
            }

            // Worked example with latitude "1" (hash 49) and longitude "2" (hash 50): (49 + 31) *
            // 31 = 2480, then (2480 + 50) * 31 = 78430, plus the action id.
            result = (result + fieldHash) * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            // Prints the coordinates as stored, for example {latitude=1, longitude=2}, with null
            // printed as the word null.
            StringBuilder builder = new StringBuilder();
            builder.append("ActionGlobalReserveFragment(actionId=");
            builder.append(this.getActionId());
            builder.append("){latitude=");
            builder.append(this.getLatitude());
            builder.append(", longitude=");
            builder.append(this.getLongitude());
            builder.append("}");
            return builder.toString();
        }

        public int getActionId() {
            return R.id.action_global_reserveFragment;
        }
    }

    /**
     * Request for the preferred membership action. Its one boolean argument, mitavikProAd, is
     * optional and has no factory parameter.
     */
    public static class ActionGlobalPreferredMembershipFragment implements NavDirections {
        /**
         * Starts empty. Unlike the other requests, nothing is stored until setMitavikProAd is
         * called.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalPreferredMembershipFragment() {
        }

        public NavGraphDirections.ActionGlobalPreferredMembershipFragment setMitavikProAd(boolean mitavikProAd) {
            // Stores a boxed Boolean. Calling the setter again replaces the earlier value.
            this.arguments.put("mitavikProAd", mitavikProAd);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // When the flag was never set, false is written explicitly. The Bundle therefore
            // always contains mitavikProAd, whichever branch runs.
            if (this.arguments.containsKey("mitavikProAd")) {
                boolean mitavikProAd = ((Boolean) this.arguments.get("mitavikProAd")).booleanValue();
                bundle.putBoolean("mitavikProAd", mitavikProAd);
            } else {
                bundle.putBoolean("mitavikProAd", false);
            }

            return bundle;
        }

        /**
         * Unboxes the stored Boolean. Until setMitavikProAd has stored a value under this key, it
         * returns false, matching getArguments.
         */
        public boolean getMitavikProAd() {
            return this.arguments.containsKey("mitavikProAd") && ((Boolean) this.arguments.get("mitavikProAd")).booleanValue();
        }

        /**
         * Key presence is compared before the value. A fresh request and one given
         * setMitavikProAd(false) are not equal, even though both report false.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                NavGraphDirections.ActionGlobalPreferredMembershipFragment other = (NavGraphDirections.ActionGlobalPreferredMembershipFragment) o;
                if (this.arguments.containsKey("mitavikProAd") != other.arguments.containsKey("mitavikProAd")) {
                    return false;
                } else if (this.getMitavikProAd() != other.getMitavikProAd()) {
                    return false;
                } else {
                    return this.getActionId() == other.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int proAdHash;
            // An unset flag and an explicit false both hash as 0. This is consistent with equals,
            // because unequal objects may share a hash.
            if (this.getMitavikProAd()) {
                proAdHash = 1;
            } else {
                proAdHash = 0;
            }

            // With the flag false or unset: 31 * 31 = 961, plus the action id. With it true: 32 *
            // 31 = 992, plus the action id.
            int result = (proAdHash + 31) * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            // Shows the unboxed value from getMitavikProAd, so an unset flag prints as false.
            StringBuilder builder = new StringBuilder();
            builder.append("ActionGlobalPreferredMembershipFragment(actionId=");
            builder.append(this.getActionId());
            builder.append("){mitavikProAd=");
            builder.append(this.getMitavikProAd());
            builder.append("}");
            return builder.toString();
        }

        public int getActionId() {
            return R.id.action_global_preferredMembershipFragment;
        }
    }

    /**
     * Request for the login graph action carrying one non-null String, registrationType.
     */
    public static class ActionGlobalLoginGraph implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejects null before storing, so getRegistrationType never returns null on an object that
         * was returned to the caller.
         */
        private ActionGlobalLoginGraph(String registrationType) {
            if (registrationType == null) {
                throw new IllegalArgumentException("Argument \"registrationType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("registrationType", registrationType);
        }

        /**
         * Returns this for chaining. On a null argument it throws and leaves the stored value
         * unchanged.
         */
        public ActionGlobalLoginGraph setRegistrationType(String registrationType) {
            if (registrationType == null) {
                throw new IllegalArgumentException("Argument \"registrationType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("registrationType", registrationType);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // Copies registrationType into the Bundle with putString under the same key.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("registrationType")) {
                String registrationType = (String) this.arguments.get("registrationType");
                bundle.putString("registrationType", registrationType);
            }

            return bundle;
        }

        public String getRegistrationType() {
            return (String) this.arguments.get("registrationType");
        }

        /**
         * Compares the String values with equals after checking that the key is present on both
         * sides.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                NavGraphDirections.ActionGlobalLoginGraph other = (NavGraphDirections.ActionGlobalLoginGraph) o;
                if (this.arguments.containsKey("registrationType") != other.arguments.containsKey("registrationType")) {
                    return false;
                } else {
                    if (this.getRegistrationType() != null) {
                        if (!this.getRegistrationType().equals(other.getRegistrationType())) {
                            return false;
                        }
                    } else if (other.getRegistrationType() != null) {
                        return false;
                    }

                    return this.getActionId() == other.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int fieldHash;
            if (this.getRegistrationType() != null) {
                fieldHash = this.getRegistrationType().hashCode();
            } else {
                fieldHash = 0;
            }

            // For a registrationType whose String hash is h, the result is (h + 31) * 31 plus the
            // action id.
            int result = (fieldHash + 31) * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ActionGlobalLoginGraph(actionId=");
            builder.append(this.getActionId());
            builder.append("){registrationType=");
            builder.append(this.getRegistrationType());
            builder.append("}");
            return builder.toString();
        }

        public int getActionId() {
            return R.id.action_global_login_graph;
        }
    }

    /**
     * Request for the scanner action with one int argument, scanType. Whatever int the caller
     * gives is passed through unchanged.
     */
    public static class ActionGlobalScanner implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores scanType at construction, so getScanType always has a value to unbox.
         */
        private ActionGlobalScanner(int scanType) {
            this.arguments.put("scanType", scanType);
        }

        public ActionGlobalScanner setScanType(int scanType) {
            this.arguments.put("scanType", scanType);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // Writes scanType with putInt, so the receiver reads it back as an int.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("scanType")) {
                int scanType = ((Integer) this.arguments.get("scanType")).intValue();
                bundle.putInt("scanType", scanType);
            }

            return bundle;
        }

        public int getScanType() {
            return ((Integer) this.arguments.get("scanType")).intValue();
        }

        /**
         * Because of the getClass check, an ActionGlobalNewScanner with the same scanType is never
         * equal to this request.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                NavGraphDirections.ActionGlobalScanner other = (NavGraphDirections.ActionGlobalScanner) o;
                if (this.arguments.containsKey("scanType") != other.arguments.containsKey("scanType")) {
                    return false;
                } else if (this.getScanType() != other.getScanType()) {
                    return false;
                } else {
                    return this.getActionId() == other.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // For scanType 1: (1 + 31) * 31 = 992, plus the action id.
            int result = (getScanType() + 31) * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ActionGlobalScanner(actionId=");
            builder.append(this.getActionId());
            builder.append("){scanType=");
            builder.append(this.getScanType());
            builder.append("}");
            return builder.toString();
        }

        public int getActionId() {
            return R.id.action_global_scanner;
        }
    }

    /**
     * Same argument shape as ActionGlobalScanner, but bound to a different action id.
     */
    public static class ActionGlobalNewScanner implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalNewScanner(int scanType) {
            this.arguments.put("scanType", scanType);
        }

        public ActionGlobalNewScanner setScanType(int scanType) {
            this.arguments.put("scanType", scanType);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // The Bundle layout matches ActionGlobalScanner's, with scanType stored as an int.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("scanType")) {
                int scanType = ((Integer) this.arguments.get("scanType")).intValue();
                bundle.putInt("scanType", scanType);
            }

            return bundle;
        }

        public int getScanType() {
            return ((Integer) this.arguments.get("scanType")).intValue();
        }

        /**
         * Equal only to another ActionGlobalNewScanner that holds the same scanType.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                NavGraphDirections.ActionGlobalNewScanner other = (NavGraphDirections.ActionGlobalNewScanner) o;
                if (this.arguments.containsKey("scanType") != other.arguments.containsKey("scanType")) {
                    return false;
                } else if (this.getScanType() != other.getScanType()) {
                    return false;
                } else {
                    return this.getActionId() == other.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Uses the same formula as ActionGlobalScanner. Any difference in the two hashes comes
            // only from the two action ids.
            int result = (getScanType() + 31) * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ActionGlobalNewScanner(actionId=");
            builder.append(this.getActionId());
            builder.append("){scanType=");
            builder.append(this.getScanType());
            builder.append("}");
            return builder.toString();
        }

        public int getActionId() {
            return R.id.action_global_new_scanner;
        }
    }

    /**
     * Request for the on-demand zone detail action with one non-null String, internalZoneCode.
     */
    public static class ActionGlobalOnDemandZoneDetailInfoFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Validates before storing. Every object this constructor returns holds a non-null code.
         */
        private ActionGlobalOnDemandZoneDetailInfoFragment(String internalZoneCode) {
            if (internalZoneCode == null) {
                throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("internalZoneCode", internalZoneCode);
        }

        /**
         * Lets the code be replaced before navigating. Null is refused with the same message the
         * constructor uses.
         */
        public ActionGlobalOnDemandZoneDetailInfoFragment setInternalZoneCode(String internalZoneCode) {
            if (internalZoneCode == null) {
                throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("internalZoneCode", internalZoneCode);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // Copies the zone code into the Bundle as a String.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("internalZoneCode")) {
                String internalZoneCode = (String) this.arguments.get("internalZoneCode");
                bundle.putString("internalZoneCode", internalZoneCode);
            }

            return bundle;
        }

        public String getInternalZoneCode() {
            return (String) this.arguments.get("internalZoneCode");
        }

        /**
         * Equal when both requests carry equal zone codes. The null branches only matter if the
         * map value were null, which the setters prevent.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment other = (NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment) o;
                if (this.arguments.containsKey("internalZoneCode") != other.arguments.containsKey("internalZoneCode")) {
                    return false;
                } else {
                    if (this.getInternalZoneCode() != null) {
                        if (!this.getInternalZoneCode().equals(other.getInternalZoneCode())) {
                            return false;
                        }
                    } else if (other.getInternalZoneCode() != null) {
                        return false;
                    }

                    return this.getActionId() == other.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result;
            // Starts from the code's own String hash, or 0 when null.
            if (this.getInternalZoneCode() != null) {
                result = this.getInternalZoneCode().hashCode();
            } else {
                result = 0;
            }

            // For a code with hash h, the result is (h + 31) * 31 plus the action id.
            result = (result + 31) * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ActionGlobalOnDemandZoneDetailInfoFragment(actionId=");
            builder.append(this.getActionId());
            builder.append("){internalZoneCode=");
            builder.append(this.getInternalZoneCode());
            builder.append("}");
            return builder.toString();
        }

        public int getActionId() {
            return R.id.action_global_onDemandZoneDetailInfoFragment;
        }
    }

    /**
     * Request for the guest pass action. internalZoneCode is required and non-null; the required
     * flag is optional and defaults to false.
     */
    public static class ActionGlobalGuestPassFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Only the zone code is stored here. The required key stays absent until setRequired is
         * called.
         */
        private ActionGlobalGuestPassFragment(String internalZoneCode) {
            if (internalZoneCode == null) {
                throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("internalZoneCode", internalZoneCode);
        }

        /**
         * Stores a boxed Boolean under required. No null check is needed for a primitive
         * parameter.
         */
        public NavGraphDirections.ActionGlobalGuestPassFragment setRequired(boolean required) {
            this.arguments.put("required", required);
            return this;
        }

        /**
         * Refuses null before touching the map, so the earlier code stays in place on failure.
         */
        public NavGraphDirections.ActionGlobalGuestPassFragment setInternalZoneCode(String internalZoneCode) {
            if (internalZoneCode == null) {
                throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("internalZoneCode", internalZoneCode);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // required is written first and always appears in the Bundle, falling back to false
            // when unset. internalZoneCode follows whenever its key is present, which the
            // constructor guarantees.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("required")) {
                boolean required = ((Boolean) this.arguments.get("required")).booleanValue();
                bundle.putBoolean("required", required);
            } else {
                bundle.putBoolean("required", false);
            }

            if (this.arguments.containsKey("internalZoneCode")) {
                String internalZoneCode = (String) this.arguments.get("internalZoneCode");
                bundle.putString("internalZoneCode", internalZoneCode);
            }

            return bundle;
        }

        /**
         * Unboxes whatever setRequired stored. Like getArguments, it falls back to false.
         */
        public boolean getRequired() {
            return this.arguments.containsKey("required") && ((Boolean) this.arguments.get("required")).booleanValue();
        }

        public String getInternalZoneCode() {
            return (String) this.arguments.get("internalZoneCode");
        }

        /**
         * Checks required first, by both key presence and value, and then the zone code. An unset
         * flag and an explicit false count as different here.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                NavGraphDirections.ActionGlobalGuestPassFragment other = (NavGraphDirections.ActionGlobalGuestPassFragment) o;
                if (this.arguments.containsKey("required") != other.arguments.containsKey("required")) {
                    return false;
                } else if (this.getRequired() != other.getRequired()) {
                    return false;
                } else if (this.arguments.containsKey("internalZoneCode") != other.arguments.containsKey("internalZoneCode")) {
                    return false;
                } else {
                    if (this.getInternalZoneCode() != null) {
                        if (!this.getInternalZoneCode().equals(other.getInternalZoneCode())) {
                            return false;
                        }
                    } else if (other.getInternalZoneCode() != null) {
                        return false;
                    }

                    return this.getActionId() == other.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int requiredHash;
            // Maps the flag to 1 or 0. As in getRequired, an unset flag behaves as false.
            if (this.getRequired()) {
                requiredHash = 1;
            } else {
                requiredHash = 0;
            }

            // Worked example with required true and code "A" (hash 65): 31 * (1 + 31) = 992, then
            // (992 + 65) * 31 = 32767, plus the action id.
            int result = 31 * (requiredHash + 31);
            int zoneCodeHash;
            if (this.getInternalZoneCode() != null) {
                zoneCodeHash = this.getInternalZoneCode().hashCode();
            } else {
                zoneCodeHash = 0;
            }

            result = (result + zoneCodeHash) * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            // Prints the flag through getRequired, so an unset flag reads required=false.
            StringBuilder builder = new StringBuilder();
            builder.append("ActionGlobalGuestPassFragment(actionId=");
            builder.append(this.getActionId());
            builder.append("){required=");
            builder.append(this.getRequired());
            builder.append(", internalZoneCode=");
            builder.append(this.getInternalZoneCode());
            builder.append("}");
            return builder.toString();
        }

        public int getActionId() {
            return R.id.action_global_guestPassFragment;
        }
    }

    /**
     * Request for the space-number action. It carries a ZoneOptions object plus two Strings, all
     * required to be non-null.
     */
    public static class ActionGlobalSpaceNumber implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Each value is checked and stored in turn. The first null found stops construction with
         * IllegalArgumentException, so the caller never receives a partly filled object.
         */
        private ActionGlobalSpaceNumber(ZoneOptions zoneOptions, String locationName, String signageCode) {
            if (zoneOptions == null) {
                throw new IllegalArgumentException("Argument \"zoneOptions\" is marked as non-null but was passed a null value.");
            }

            this.arguments.put("zoneOptions", zoneOptions);
            if (locationName == null) {
                throw new IllegalArgumentException("Argument \"locationName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("locationName", locationName);
            if (signageCode == null) {
                throw new IllegalArgumentException("Argument \"signageCode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("signageCode", signageCode);
        }

        /**
         * Refuses null and otherwise replaces the stored ZoneOptions reference. The object is kept
         * as given and is not copied here.
         */
        public ActionGlobalSpaceNumber setZoneOptions(ZoneOptions zoneOptions) {
            if (zoneOptions == null) {
                throw new IllegalArgumentException("Argument \"zoneOptions\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("zoneOptions", zoneOptions);
            return this;
        }

        /**
         * Same null rule as the constructor; the old locationName survives a rejected call.
         */
        public ActionGlobalSpaceNumber setLocationName(String locationName) {
            if (locationName == null) {
                throw new IllegalArgumentException("Argument \"locationName\" is marked as non-null but was passed a null value.");
            }

            this.arguments.put("locationName", locationName);
            return this;
        }

        /**
         * Same null rule as the constructor; a rejected call leaves signageCode unchanged.
         */
        public ActionGlobalSpaceNumber setSignageCode(String signageCode) {
            if (signageCode == null) {
                throw new IllegalArgumentException("Argument \"signageCode\" is marked as non-null but was passed a null value.");
            }

            this.arguments.put("signageCode", signageCode);
            return this;
        }

        @Override
        public Bundle getArguments() {
            // Only zoneOptions needs special handling. The two Strings go in with putString.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("zoneOptions")) {
                ZoneOptions zoneOptions = (ZoneOptions) this.arguments.get("zoneOptions");
                // Parcelable types (and null) are stored as parcelables, otherwise fall back to Serializable
                if (Parcelable.class.isAssignableFrom(ZoneOptions.class) || zoneOptions == null) {
                    bundle.putParcelable("zoneOptions", (Parcelable) Parcelable.class.cast(zoneOptions));
                } else {
                    // If ZoneOptions were neither Parcelable nor Serializable, building the Bundle
                    // would fail at navigation time with UnsupportedOperationException instead of
                    // at compile time.
                    if (!Serializable.class.isAssignableFrom(ZoneOptions.class)) {
                        throw new UnsupportedOperationException(ZoneOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle.putSerializable("zoneOptions", (Serializable) Serializable.class.cast(zoneOptions));
                }
            }

            // locationName and signageCode are copied as Strings under their own names, after
            // zoneOptions.
            if (this.arguments.containsKey("locationName")) {
                String locationName = (String) this.arguments.get("locationName");
                bundle.putString("locationName", locationName);
            }

            if (this.arguments.containsKey("signageCode")) {
                String signageCode = (String) this.arguments.get("signageCode");
                bundle.putString("signageCode", signageCode);
            }

            return bundle;
        }

        /**
         * Returns the stored reference itself, so changes a caller makes to that ZoneOptions
         * object are seen by this request.
         */
        public ZoneOptions getZoneOptions() {
            return (ZoneOptions) this.arguments.get("zoneOptions");
        }

        public String getLocationName() {
            return (String) this.arguments.get("locationName");
        }

        public String getSignageCode() {
            return (String) this.arguments.get("signageCode");
        }

        /**
         * zoneOptions is compared through ZoneOptions.equals, so equality of two requests depends
         * on how that class defines equality. The two Strings are then compared in order.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                NavGraphDirections.ActionGlobalSpaceNumber other = (NavGraphDirections.ActionGlobalSpaceNumber) o;
                if (this.arguments.containsKey("zoneOptions") != other.arguments.containsKey("zoneOptions")) {
                    return false;
                } else {
                    if (this.getZoneOptions() != null) {
                        if (!this.getZoneOptions().equals(other.getZoneOptions())) {
                            return false;
                        }
                    } else if (other.getZoneOptions() != null) {
                        return false;
                    }

                    if (this.arguments.containsKey("locationName") != other.arguments.containsKey("locationName")) {
                        return false;
                    } else {
                        if (this.getLocationName() != null) {
                            if (!this.getLocationName().equals(other.getLocationName())) {
                                return false;
                            }
                        } else if (other.getLocationName() != null) {
                            return false;
                        }

                        if (this.arguments.containsKey("signageCode") != other.arguments.containsKey("signageCode")) {
                            return false;
                        } else {
                            if (this.getSignageCode() != null) {
                                if (!this.getSignageCode().equals(other.getSignageCode())) {
                                    return false;
                                }
                            } else if (other.getSignageCode() != null) {
                                return false;
                            }

                            return this.getActionId() == other.getActionId();
                        }
                    }
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Chains the three field hashes in order, zoneOptions, locationName, signageCode, each
            // as 0 when null.
            int result = 31;
            int fieldHash;
            if (this.getZoneOptions() != null) {
                fieldHash = this.getZoneOptions().hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 31;
            if (this.getLocationName() != null) {
                fieldHash = this.getLocationName().hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 31;
            int signageHash;
            if (this.getSignageCode() != null) {
                signageHash = this.getSignageCode().hashCode();
            } else {
                signageHash = 0;
            }

            // Overall result: (((31 + z) * 31 + l) * 31 + s) * 31 plus the action id, where z, l
            // and s are the three field hashes.
            result = (result + signageHash) * 31 + this.getActionId();
            return result;
        }

        public String toString() {
            // zoneOptions is printed through its own toString, so its format comes from
            // ZoneOptions.
            StringBuilder builder = new StringBuilder();
            builder.append("ActionGlobalSpaceNumber(actionId=");
            builder.append(this.getActionId());
            builder.append("){zoneOptions=");
            builder.append(this.getZoneOptions());
            builder.append(", locationName=");
            builder.append(this.getLocationName());
            builder.append(", signageCode=");
            builder.append(this.getSignageCode());
            builder.append("}");
            return builder.toString();
        }

        public int getActionId() {
            return R.id.action_global_spaceNumber;
        }
    }
}
