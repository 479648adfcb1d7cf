/*
 * Maps each on/off feature to the key string that every provider uses to look it up. Firebase
 * parses the key's value as a boolean. Local preferences store it as a boolean under the same key.
 * The test provider keys on the enum constant itself. Local preferences share one namespace with
 * StringField and ListStringField keys, so a key repeated across these enums would read and
 * overwrite the same stored entry.
 */
package io.mitavik.configstore.models

// Add new feature flags that are definitively enabled/disabled
// They require the flag to be either enabled or disabled to mock feature
// DO NOT add flags which have more than one state!!
enum class FeatureFlag(override val key: String) : Field {
    DEBUG_FIREBASE (key = "feature_firebase_debug"),
    TESTING_FLAG_TRUE(key = "feature_testing_flag_true"),
    TESTING_FLAG_FALSE(key = "feature_testing_flag_false"),
    FORCE_APP_UPDATE_ENABLED(key = "feature_force_app_update_enabled"),
    /**
     * Unlike most entries, this key has no "feature_" or "flag_" prefix, so a remote parameter
     * must be named exactly "kill_switch_enabled".
     */
    KILL_SWITCH_ENABLED(key = "kill_switch_enabled"),
    RESERVATIONS_ENABLED(key = "feature_reservations_enabled"),
    FORCE_NEW_RESERVATIONS_SEARCH_ENABLED(key = "feature_force_new_reservations_search_enabled"),

    BMW_CONNECT_ENABLED(key = "feature_bmw_connect_enabled"),
    GROUP_SESSIONS_BANNER_ENABLED(key = "feature_group_sessions_banner_enabled"),
    AVAILABILITY_INRIX_ENABLED(key = "feature_availability_inrix_enabled"),
    ON_DEMAND_PINS_ENABLED(key = "feature_on_demand_pins_enabled"),
    AVAILABILITY_CIVIC_SMART_ENABLED(key = "feature_availability_civic_smart_enabled"),
    WHATS_NEW_ENABLED(key = "feature_whats_new_enabled"),
    CPS_WALLET(key = "feature_cps_wallet"),
    ON_DEMAND_FILTERING_ENABLED(key = "feature_on_demand_filtering_enabled"),
    ON_DEMAND_FILTERING_LOADING_ZONES_ENABLED(key = "feature_on_demand_filtering_loading_zones_enabled"),
    CLUSTERED_PINS_ENABLED(key = "feature_clustered_pins_enabled"),
    GATED_ENABLED(key = "feature_gated_enabled"),
    LOCATIONS_DOMAIN_ENABLED(key = "feature_locations_domain_enabled"),
    ZENDESK_ENABLED(key = "feature_zendesk_enabled"),
    AMENITIES_RESTRICTIONS_ENABLED(key = "feature_amenities_restrictions_enabled"),
    MAINTENANCE_UPDATE_ENABLED(key = "feature_maintenance_update_enabled"),
    AVAILABILITY_ENABLED(key = "feature_availability_enabled"),
    USE_CAMERA_ANALYZER_LIB(key = "feature_camera_analyzer_enabled"),
    REMOTE_NETWORK_LOGGING_FLAG(key = "flag_remote_network_logging_enabled"),
    NEW_LOCATION_PERMISSION_PROMPT_FLAG(key = "flag_new_location_permission_enabled"),
    /**
     * The key does not follow the constant name. Renaming the constant is safe, but changing the
     * key string stops reading any value already stored remotely or locally.
     */
    NEW_ENTRY_FLOW_ENABLED(key = "feature_updated_entry_screens_enabled"),
    USE_UPDATED_FORGOT_PASSWORD(key = "feature_message_forgot_password_enabled"),

    GOOGLE_SMART_LOCK_ENABLED(key = "flag_smart_lock_enabled"),
    ACCOUNT_SETTINGS_ENABLED(key = "feature_account_settings_enabled"),
    PERSISTENT_NOTIFICATIONS_ENABLED(key = "feature_pre_persistent_notifications_enabled"),
    INHOUSE_BITMAP_CODE_GENERATION(key = "flag_pre_code_inhouse_generator_enabled"),
    GOOGLE_PAY_ENABLED(key = "feature_google_pay_enabled"),
    /**
     * This is a separate key from StringField.GOOGLE_PAY_QA_KEYS, so whether QA keys are on and
     * what they contain are stored and read independently.
     */
    GOOGLE_PAY_QA_KEYS_ENABLED(key = "flag_google_pay_qa_keys_enabled"),
    OAUTH_FLOW_ENABLED(key = "feature_pre_oauth_enabled"),
    GOOGLE_SIGN_IN_ENABLED(key = "flag_pre_google_sign_in_enabled"),
    CREDENTIAL_BASED_OAUTH_ENABLED(key = "flag_pre_credential_oauth_enabled"),
    SHOW_NATIVE_REVIEW_PROMPT(key = "flag_show_native_review_prompt"),
    EMAIL_VERIFICATION_SKIP_ENABLED(key = "feature_email_verification_skip_enabled"),
    EXISTING_USER_EMAIL_VERIFICATION_ENABLED(key = "feature_existing_user_email_verification_enabled"),
    AUTO_PASTE_VERIFICATION_CODE_ENABLED(key = "flag_auto_paste_verification_code_enabled"),
    NEW_USER_EMAIL_VERIFICATION_ENABLED(key = "feature_new_user_email_verification_enabled"),
    /**
     * This is the last constant, so a new entry added below it needs a comma after this one.
     */
    REMOTE_EXTENSION_NOTIFICATION_WITH_BRAZE(key = "flag_remote_extension_notification_with_braze")
}
