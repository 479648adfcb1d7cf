package io.mitavik.cameraanalyzer.analyzers

enum class QRScanningMode {
    /** Every detection is published. */
    CONTINUOUS,
    /** Barcodes already in the last published result are not published again. */
    UNIQUE
}
