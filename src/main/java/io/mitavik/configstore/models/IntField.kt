package io.mitavik.configstore.models

/**
 * Each key is the flag name getIntField reads, so renaming one reads a different flag.
 */
enum class IntField(override val key: String): Field {
    RECOMMENDED_EXTENSION_TIME("numerical_extension_time"),
    TOLERANCE_FROM_RECOMMENDED_EXTENSION_TIME("numerical_tolerance_from_extension_time"),
    VEHICLE_WARNING_MULTIVARIATE_TEST_OPTION("vehicle_warning_multivariate_test_option_value"),
    NUMERICAL_RESERVATIONS_RADIUS_METERS("numerical_reservations_radius_meters")
}
