package com.mitavik.android.client.fragment.gated

/** The gated parking actions, one list row each: generate an entry/exit code, or scan to pay. */
enum class GatedParkingCommand {
    GENERATE,
    SCAN
}
