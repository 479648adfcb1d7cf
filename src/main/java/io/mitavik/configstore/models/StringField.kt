package io.mitavik.configstore.models

// Add new string fields that are configured remotely.
// Fields can also be used local config values.
enum class StringField(override val key: String): Field {
    /**
     * An empty string means unset in every provider: Firebase returns "" for unknown keys and the
     * others default to "". Use hasField to tell unset from empty.
     */
    URL_BASE_API(key = "url_base"),
    URL_PRIMARY_API(key = "url_primary"),
    URL_BASE_BMW_API(key = "url_base_bmw"),
    URL_PRIVACY_POLICY(key = "url_privacy_policy"),
    URL_TERMS_AND_CONDITIONS(key = "url_terms_and_conditions"),
    URL_ZEN_DESK_HELP(key = "url_zen_desk_help"),
    URL_METER_UP_HELP(key = "url_meter_up_help"),
    KEY_BASE_API(key = "key_base_api"),
    KILL_SWITCH_TITLE(key = "kill_switch_title"),
    KILL_SWITCH_MESSAGE(key = "kill_switch_message"),
    TERMS_AND_CONDITIONS(key = "terms_and_conditions_message"),

    // version codes
    VERSION_RECOMMENDED(key = "version_recommended"),           // Recommended build, available in store
    VERSION_MINIMUM(key = "version_minimum"),                   // Minimum version, dropping support for earlier versions
    VERSION_LAST_RECOMMENDED(key = "version_last_recommended"), // Previous recommended build, prior function - check if current is less than

    /**
     * Values come back as plain strings; nothing here checks their format.
     */
    DATADOG_CLIENT_TOKEN(key = "key_datadog_client"),
    DATADOG_APP_ID(key = "key_datadog_app_id"),

    GOOGLE_AUTH_SERVER_CLIENT_ID(key = "key_google_auth_server_client_id"), // Client ID for identity generated json returned on successful sign in,
    GOOGLE_PAY_QA_KEYS(key = "key_google_pay_qa_keys"),                     // Specifies expected auth token for payment token retrieval

    // URL for auth api
    URL_AUTH_API(key = "url_auth_api"),

    // Reservations target market as "latitude,longitude"
    GEO_RESERVATIONS_TARGET_MARKET(key = "geo_reservations_target_market")
}
