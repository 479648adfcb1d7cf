/*
 * Calls deleteAll on the user, vehicle and billing DAOs only.
 */
@file:JvmName("MitavikDBKt")

package io.mitavik.database.mitavik

fun MitavikDB.drop() {
    this.apply {
        userDao().deleteAll()
        vehicleDao().deleteAll()
        billingDao().deleteAll()
    }
}
