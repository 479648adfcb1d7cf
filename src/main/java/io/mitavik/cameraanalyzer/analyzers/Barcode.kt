/*
 * Holds a barcode's raw text value together with an integer format code.
 */
package io.mitavik.cameraanalyzer.analyzers

data class Barcode(val rawValue: String, val format: Int)
