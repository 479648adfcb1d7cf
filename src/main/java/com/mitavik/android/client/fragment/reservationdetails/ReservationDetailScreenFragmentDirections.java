/*
 * Builds the navigation directions that the reservation detail screen hands to the Navigation
 * library. Two screen-specific action classes keep their arguments in a private map, let callers
 * change them through chained setters, and turn them into a Bundle when getArguments is called.
 * Every other static method forwards unchanged to NavGraphDirections, so this screen reaches the
 * app's global actions through the same class. The navigation library reads a finished directions
 * object only through getActionId and getArguments. equals and hashCode compare the stored
 * arguments plus the action id, so two directions built with the same values count as equal.
 */
package com.mitavik.android.client.fragment.reservationdetails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.android.client.NavGraphDirections;
import com.mitavik.android.client.R;
import com.mitavik.ondemand.api.ZoneOptions;

import java.util.HashMap;

/**
 * Holds only static factories and the two nested action classes; callers never need an instance.
 */
public class ReservationDetailScreenFragmentDirections {
    /**
     * The private constructor stops instantiation, so every use goes through the static methods
     * below.
     */
    private ReservationDetailScreenFragmentDirections() {
    }

    /**
     * Passes all seven booking values straight to the private constructor, which runs the null
     * checks and throws IllegalArgumentException for a null string. Five of the parameters are
     * Strings, and the two longs sit between startDateTime and endDateTime. Swapping two string
     * arguments at a call site still compiles, so callers must keep to this exact order.
     */
    @NonNull
    public static ActionReservationDetailScreenFragmentToBookReservationFragment actionReservationDetailScreenFragmentToBookReservationFragment(@NonNull String internalZoneCode, @NonNull String startDateTime, long dateStartTime, long dateEndTime, @NonNull String endDateTime, @NonNull String timeZoneAbbrev, @NonNull String timeZoneId) {
        return new ActionReservationDetailScreenFragmentToBookReservationFragment(internalZoneCode, startDateTime, dateStartTime, dateEndTime, endDateTime, timeZoneAbbrev, timeZoneId);
    }

    /**
     * Takes no arguments. The QR values are supplied afterwards through the setters; any value
     * left unset is bundled as null.
     */
    @NonNull
    public static ActionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment actionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment() {
        return new ActionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment();
    }

    /**
     * This and each following actionGlobal method forward their arguments unchanged to
     * NavGraphDirections and return its result. Argument checks and action ids for the global
     * actions therefore live in that class, not here.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalSpaceNumber actionGlobalSpaceNumber(@Nullable ZoneOptions zoneOptions, @Nullable String locationNumber, @Nullable String licenseNumber) {
        return NavGraphDirections.actionGlobalSpaceNumber(zoneOptions, locationNumber, licenseNumber);
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalGuestPassFragment actionGlobalGuestPassFragment(@NonNull String sessionId) {
        return NavGraphDirections.actionGlobalGuestPassFragment(sessionId);
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalOnDemandZoneDetailInfoFragment actionGlobalOnDemandZoneDetailInfoFragment(@NonNull String locationCode) {
        return NavGraphDirections.actionGlobalOnDemandZoneDetailInfoFragment(locationCode);
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalNewScanner actionGlobalNewScanner(int scannerType) {
        return NavGraphDirections.actionGlobalNewScanner(scannerType);
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalScanner actionGlobalScanner(int scannerType) {
        return NavGraphDirections.actionGlobalScanner(scannerType);
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalLoginGraph actionGlobalLoginGraph(@Nullable String forceRoute) {
        return NavGraphDirections.actionGlobalLoginGraph(forceRoute);
    }

    /**
     * The declared return type is the plain NavDirections interface, so callers get no setters to
     * chain; the action is used as returned.
     */
    @NonNull
    public static NavDirections actionGlobalPaymentGraph() {
        return NavGraphDirections.actionGlobalPaymentGraph();
    }

    @NonNull
    public static NavDirections actionGlobalParkingSessionFragment() {
        return NavGraphDirections.actionGlobalParkingSessionFragment();
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalPreferredMembershipFragment actionGlobalPreferredMembershipFragment() {
        return NavGraphDirections.actionGlobalPreferredMembershipFragment();
    }

    @NonNull
    public static NavDirections actionGlobalFavoriteZoneFragment() {
        return NavGraphDirections.actionGlobalFavoriteZoneFragment();
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalReserveFragment actionGlobalReserveFragment(@Nullable String locationCode, @NonNull String vehicleId) {
        return NavGraphDirections.actionGlobalReserveFragment(locationCode, vehicleId);
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalVenueDetailScreenFragment actionGlobalVenueDetailScreenFragment(int venueId) {
        return NavGraphDirections.actionGlobalVenueDetailScreenFragment(venueId);
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalAddPromotionFragment actionGlobalAddPromotionFragment(int requestAction) {
        return NavGraphDirections.actionGlobalAddPromotionFragment(requestAction);
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalVenueMapFragment actionGlobalVenueMapFragment(int venueId, int levelNumber) {
        return NavGraphDirections.actionGlobalVenueMapFragment(venueId, levelNumber);
    }

    @NonNull
    public static NavDirections actionGlobalVehicleGraph() {
        return NavGraphDirections.actionGlobalVehicleGraph();
    }

    @NonNull
    public static NavDirections actionGlobalKillSwitchFragment() {
        return NavGraphDirections.actionGlobalKillSwitchFragment();
    }

    @NonNull
    public static NavDirections actionGlobalOptionalUpdateFragment() {
        return NavGraphDirections.actionGlobalOptionalUpdateFragment();
    }

    @NonNull
    public static NavDirections actionGlobalForceUpdateFragment() {
        return NavGraphDirections.actionGlobalForceUpdateFragment();
    }

    @NonNull
    public static NavDirections actionGlobalMoreNavigationFragment() {
        return NavGraphDirections.actionGlobalMoreNavigationFragment();
    }

    /**
     * Carries the seven values the booking screen is opened with. All seven are supplied at
     * construction and can then be replaced one at a time through the setters.
     */
    public static class ActionReservationDetailScreenFragmentToBookReservationFragment implements NavDirections {
        /**
         * Raw map keyed by argument name. The long values are autoboxed into Long on insertion,
         * which is why the getters and getArguments cast back with (long). The constructor puts
         * all seven keys and no method removes one, so every key is present for the object's whole
         * life.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Checks and stores the values in parameter order, storing each one before checking the
         * next. A null string throws IllegalArgumentException naming that argument, so the
         * half-filled object is never returned.
         */
        @SuppressWarnings("unchecked")
        private ActionReservationDetailScreenFragmentToBookReservationFragment(@NonNull String internalZoneCode, @NonNull String startDateTime, long dateStartTime, long dateEndTime, @NonNull String endDateTime, @NonNull String timeZoneAbbrev, @NonNull String timeZoneId) {
            if (internalZoneCode == null) {
                throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
            } else {
                arguments.put("internalZoneCode", internalZoneCode);
                if (startDateTime == null) {
                    throw new IllegalArgumentException("Argument \"startDateTime\" is marked as non-null but was passed a null value.");
                } else {
                    arguments.put("startDateTime", startDateTime);
                    // Primitive longs cannot be null, so they are stored without a check. Any
                    // value is accepted, including zero and negative numbers.
                    arguments.put("dateStartTime", dateStartTime);
                    arguments.put("dateEndTime", dateEndTime);
                    if (endDateTime == null) {
                        throw new IllegalArgumentException("Argument \"endDateTime\" is marked as non-null but was passed a null value.");
                    } else {
                        arguments.put("endDateTime", endDateTime);
                        if (timeZoneAbbrev == null) {
                            throw new IllegalArgumentException("Argument \"timeZoneAbbrev\" is marked as non-null but was passed a null value.");
                        } else {
                            arguments.put("timeZoneAbbrev", timeZoneAbbrev);
                            if (timeZoneId == null) {
                                throw new IllegalArgumentException("Argument \"timeZoneId\" is marked as non-null but was passed a null value.");
                            } else {
                                arguments.put("timeZoneId", timeZoneId);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Replaces the zone code while keeping the constructor's non-null rule. It returns this so
         * several setters can be chained on the object from the factory.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionReservationDetailScreenFragmentToBookReservationFragment setInternalZoneCode(@NonNull String internalZoneCode) {
            if (internalZoneCode == null) {
                throw new IllegalArgumentException("Argument \"internalZoneCode\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("internalZoneCode", internalZoneCode);
                return this;
            }
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionReservationDetailScreenFragmentToBookReservationFragment setStartDateTime(@NonNull String startDateTime) {
            if (startDateTime == null) {
                throw new IllegalArgumentException("Argument \"startDateTime\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("startDateTime", startDateTime);
                return this;
            }
        }

        /**
         * Overwrites the stored start time with no range check. Like every setter here, it mutates
         * this object rather than returning a copy.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionReservationDetailScreenFragmentToBookReservationFragment setDateStartTime(long dateStartTime) {
            this.arguments.put("dateStartTime", dateStartTime);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionReservationDetailScreenFragmentToBookReservationFragment setDateEndTime(long dateEndTime) {
            this.arguments.put("dateEndTime", dateEndTime);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionReservationDetailScreenFragmentToBookReservationFragment setEndDateTime(@NonNull String endDateTime) {
            if (endDateTime == null) {
                throw new IllegalArgumentException("Argument \"endDateTime\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("endDateTime", endDateTime);
                return this;
            }
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionReservationDetailScreenFragmentToBookReservationFragment setTimeZoneAbbrev(@NonNull String timeZoneAbbrev) {
            if (timeZoneAbbrev == null) {
                throw new IllegalArgumentException("Argument \"timeZoneAbbrev\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("timeZoneAbbrev", timeZoneAbbrev);
                return this;
            }
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionReservationDetailScreenFragmentToBookReservationFragment setTimeZoneId(@NonNull String timeZoneId) {
            if (timeZoneId == null) {
                throw new IllegalArgumentException("Argument \"timeZoneId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("timeZoneId", timeZoneId);
                return this;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Builds a fresh Bundle on every call, copying each value under the same key string
            // used in the map. It writes strings with putString and the two times with putLong.
            // Because construction fills all seven keys, each containsKey test here passes, and
            // the result always holds five strings and two longs.
            Bundle __result = new Bundle();
            if (arguments.containsKey("internalZoneCode")) {
                String internalZoneCode = (String) arguments.get("internalZoneCode");
                __result.putString("internalZoneCode", internalZoneCode);
            }
            if (arguments.containsKey("startDateTime")) {
                String startDateTime = (String) arguments.get("startDateTime");
                __result.putString("startDateTime", startDateTime);
            }
            if (arguments.containsKey("dateStartTime")) {
                // The cast unboxes the stored Long. It would throw ClassCastException for any
                // other boxed type, but the only writers are the constructor and setDateStartTime,
                // which both store a Long.
                long dateStartTime = (long) arguments.get("dateStartTime");
                __result.putLong("dateStartTime", dateStartTime);
            }
            if (arguments.containsKey("dateEndTime")) {
                long dateEndTime = (long) arguments.get("dateEndTime");
                __result.putLong("dateEndTime", dateEndTime);
            }
            if (arguments.containsKey("endDateTime")) {
                String endDateTime = (String) arguments.get("endDateTime");
                __result.putString("endDateTime", endDateTime);
            }
            if (arguments.containsKey("timeZoneAbbrev")) {
                String timeZoneAbbrev = (String) arguments.get("timeZoneAbbrev");
                __result.putString("timeZoneAbbrev", timeZoneAbbrev);
            }
            if (arguments.containsKey("timeZoneId")) {
                String timeZoneId = (String) arguments.get("timeZoneId");
                __result.putString("timeZoneId", timeZoneId);
            }
            return __result;
        }

        @NonNull
        public String getInternalZoneCode() {
            return (String) arguments.get("internalZoneCode");
        }

        @NonNull
        public String getStartDateTime() {
            return (String) arguments.get("startDateTime");
        }

        /**
         * Unboxing would throw NullPointerException if the key were missing, which construction
         * rules out.
         */
        @SuppressWarnings("unchecked")
        public long getDateStartTime() {
            return (long) arguments.get("dateStartTime");
        }

        @SuppressWarnings("unchecked")
        public long getDateEndTime() {
            return (long) arguments.get("dateEndTime");
        }

        @NonNull
        public String getEndDateTime() {
            return (String) arguments.get("endDateTime");
        }

        @NonNull
        public String getTimeZoneAbbrev() {
            return (String) arguments.get("timeZoneAbbrev");
        }

        @NonNull
        public String getTimeZoneId() {
            return (String) arguments.get("timeZoneId");
        }

        /**
         * Returns true for the same reference and false for null or another class. It then walks
         * the arguments in declaration order: it first compares whether each key is present, then
         * compares the values, using null-safe equals for strings and == for the longs. The first
         * difference returns false, and the action ids are compared last.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                if (object != null && getClass() == object.getClass()) {
                    ActionReservationDetailScreenFragmentToBookReservationFragment that = (ActionReservationDetailScreenFragmentToBookReservationFragment) object;
                    if (arguments.containsKey("internalZoneCode") != that.arguments.containsKey("internalZoneCode")) {
                        return false;
                    } else {
                        if (getInternalZoneCode() != null) {
                            if (!getInternalZoneCode().equals(that.getInternalZoneCode())) {
                                return false;
                            }
                        } else if (that.getInternalZoneCode() != null) {
                            return false;
                        }

                        if (arguments.containsKey("startDateTime") != that.arguments.containsKey("startDateTime")) {
                            return false;
                        } else {
                            if (getStartDateTime() != null) {
                                if (!getStartDateTime().equals(that.getStartDateTime())) {
                                    return false;
                                }
                            } else if (that.getStartDateTime() != null) {
                                return false;
                            }

                            if (arguments.containsKey("dateStartTime") != that.arguments.containsKey("dateStartTime")) {
                                return false;
                            } else if (getDateStartTime() != that.getDateStartTime()) {
                                return false;
                            } else if (arguments.containsKey("dateEndTime") != that.arguments.containsKey("dateEndTime")) {
                                return false;
                            } else if (getDateEndTime() != that.getDateEndTime()) {
                                return false;
                            } else if (arguments.containsKey("endDateTime") != that.arguments.containsKey("endDateTime")) {
                                return false;
                            } else {
                                if (getEndDateTime() != null) {
                                    if (!getEndDateTime().equals(that.getEndDateTime())) {
                                        return false;
                                    }
                                } else if (that.getEndDateTime() != null) {
                                    return false;
                                }

                                if (arguments.containsKey("timeZoneAbbrev") != that.arguments.containsKey("timeZoneAbbrev")) {
                                    return false;
                                } else {
                                    if (getTimeZoneAbbrev() != null) {
                                        if (!getTimeZoneAbbrev().equals(that.getTimeZoneAbbrev())) {
                                            return false;
                                        }
                                    } else if (that.getTimeZoneAbbrev() != null) {
                                        return false;
                                    }

                                    if (arguments.containsKey("timeZoneId") != that.arguments.containsKey("timeZoneId")) {
                                        return false;
                                    } else {
                                        if (getTimeZoneId() != null) {
                                            if (!getTimeZoneId().equals(that.getTimeZoneId())) {
                                                return false;
                                            }
                                        } else if (that.getTimeZoneId() != null) {
                                            return false;
                                        }

                                        // getActionId returns the same constant for every instance
                                        // of this class, so this check only matters if the method
                                        // is overridden.
                                        if (getActionId() != that.getActionId()) {
                                            return false;
                                        } else {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    return false;
                }
            }
        }

        /**
         * Folds the seven values, in the same order that equals uses, into a 31-multiplier hash
         * and then adds the action id. A null string contributes 0, so objects that are equal
         * always produce the same hash.
         */
        @Override
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (getInternalZoneCode() != null ? getInternalZoneCode().hashCode() : 0);
            __result = 31 * __result + (getStartDateTime() != null ? getStartDateTime().hashCode() : 0);
            // The shift binds tighter than the XOR, so this folds the high half of the long into
            // the low half before narrowing, the same mixing Long.hashCode uses. For example,
            // 4294967297 (2^32+1) shifted gives 1, XOR gives 4294967296, and the int cast yields
            // 0.
            __result = 31 * __result + (int) (getDateStartTime() ^ getDateStartTime() >>> 32);
            __result = 31 * __result + (int) (getDateEndTime() ^ getDateEndTime() >>> 32);
            __result = 31 * __result + (getEndDateTime() != null ? getEndDateTime().hashCode() : 0);
            __result = 31 * __result + (getTimeZoneAbbrev() != null ? getTimeZoneAbbrev().hashCode() : 0);
            __result = 31 * __result + (getTimeZoneId() != null ? getTimeZoneId().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        /**
         * Formats the action id followed by every argument value. Null strings print as "null".
         */
        public String toString() {
            return "ActionReservationDetailScreenFragmentToBookReservationFragment(actionId=" + getActionId() + "){internalZoneCode=" + getInternalZoneCode() + ", startDateTime=" + getStartDateTime() + ", dateStartTime=" + getDateStartTime() + ", dateEndTime=" + getDateEndTime() + ", endDateTime=" + getEndDateTime() + ", timeZoneAbbrev=" + getTimeZoneAbbrev() + ", timeZoneId=" + getTimeZoneId() + "}";
        }

        /**
         * Returns the resource id of this screen's action to the booking destination. The
         * navigation library uses this id to choose where to go.
         */
        @Override
        public int getActionId() {
            return R.id.action_reservationDetailScreenFragment_to_bookReservationFragment;
        }
    }

    /**
     * Carries three optional, nullable display values for the expanded QR view. Nothing is
     * required at construction.
     */
    public static class ActionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from the static factory in the outer class.
         */
        private ActionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment() {
        }

        /**
         * Accepts null and stores it. A stored null still counts as a present key, which matters
         * in equals.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment setLotName(@Nullable String lotName) {
            this.arguments.put("lotName", lotName);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment setQrCode(@Nullable String qrCode) {
            this.arguments.put("qrCode", qrCode);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment setLotColorHex(@Nullable String lotColorHex) {
            this.arguments.put("lotColorHex", lotColorHex);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Always writes all three keys. An unset value is written as an explicit null, so the
            // Bundle holds exactly three string entries whatever was set, and a receiver sees null
            // rather than a missing key.
            Bundle __result = new Bundle();
            if (arguments.containsKey("lotName")) {
                String lotName = (String) arguments.get("lotName");
                __result.putString("lotName", lotName);
            } else {
                __result.putString("lotName", null);
            }
            if (arguments.containsKey("qrCode")) {
                String qrCode = (String) arguments.get("qrCode");
                __result.putString("qrCode", qrCode);
            } else {
                __result.putString("qrCode", null);
            }
            if (arguments.containsKey("lotColorHex")) {
                String lotColorHex = (String) arguments.get("lotColorHex");
                __result.putString("lotColorHex", lotColorHex);
            } else {
                __result.putString("lotColorHex", null);
            }
            return __result;
        }

        /**
         * Returns null both when the name was never set and when it was set to null, because
         * HashMap.get does not tell the two apart.
         */
        @Nullable
        public String getLotName() {
            return (String) arguments.get("lotName");
        }

        @Nullable
        public String getQrCode() {
            return (String) arguments.get("qrCode");
        }

        @Nullable
        public String getLotColorHex() {
            return (String) arguments.get("lotColorHex");
        }

        /**
         * Key presence is compared before values. So an instance from the factory and one that
         * also called setLotName(null) are not equal, even though their getters return the same
         * nulls and their Bundles match. In that case the first instance's containsKey("lotName")
         * is false, the second's is true, and the method returns false.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                if (object != null && getClass() == object.getClass()) {
                    ActionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment that = (ActionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment) object;
                    if (arguments.containsKey("lotName") != that.arguments.containsKey("lotName")) {
                        return false;
                    } else {
                        if (getLotName() != null) {
                            if (!getLotName().equals(that.getLotName())) {
                                return false;
                            }
                        } else if (that.getLotName() != null) {
                            return false;
                        }

                        if (arguments.containsKey("qrCode") != that.arguments.containsKey("qrCode")) {
                            return false;
                        } else {
                            if (getQrCode() != null) {
                                if (!getQrCode().equals(that.getQrCode())) {
                                    return false;
                                }
                            } else if (that.getQrCode() != null) {
                                return false;
                            }

                            // Last of the three argument checks; only after all three pass is the
                            // action id compared.
                            if (arguments.containsKey("lotColorHex") != that.arguments.containsKey("lotColorHex")) {
                                return false;
                            } else {
                                if (getLotColorHex() != null) {
                                    if (!getLotColorHex().equals(that.getLotColorHex())) {
                                        return false;
                                    }
                                } else if (that.getLotColorHex() != null) {
                                    return false;
                                }

                                if (getActionId() != that.getActionId()) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        }
                    }
                } else {
                    return false;
                }
            }
        }

        /**
         * Uses values only, not key presence. The two instances described above therefore share a
         * hash, which is allowed since equal objects still hash equally.
         */
        @Override
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (getLotName() != null ? getLotName().hashCode() : 0);
            __result = 31 * __result + (getQrCode() != null ? getQrCode().hashCode() : 0);
            __result = 31 * __result + (getLotColorHex() != null ? getLotColorHex().hashCode() : 0);
            __result = 31 * __result + getActionId();
            return __result;
        }

        public String toString() {
            return "ActionReservationDetailScreenFragmentToReservationQRCodeExpandedFragment(actionId=" + getActionId() + "){lotName=" + getLotName() + ", qrCode=" + getQrCode() + ", lotColorHex=" + getLotColorHex() + "}";
        }

        /**
         * Returns the resource id of this screen's action to the expanded QR destination. It is
         * constant for every instance.
         */
        @Override
        public int getActionId() {
            return R.id.action_reservationDetailScreenFragment_to_reservationQRCodeExpandedFragment;
        }
    }
}
