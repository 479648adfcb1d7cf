package io.mitavik.api.config

/**
 * The network configuration of the app: guest passes are served by the primary API, with its key.
 */
abstract class AndroidNetworkConfig : NetworkConfig() {
    override val guestPassURL: String
        get() = primaryURL

    override val guestPassApiKey: String
        get() = apiKey
}
