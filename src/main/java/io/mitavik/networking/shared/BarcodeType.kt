/*
 * Kind of card code sent as cardType when creating a ticket takeover.
 */
package io.mitavik.networking.shared

enum class BarcodeType {
    BARCODE,
    QRCODE,
    STRIPE,
    UNKNOWN
}
