/*
 * Resolves an uppercase country code from the network country, then the SIM country, then the
 * default locale, skipping empty values or a missing telephony service.
 */
@file:JvmName("PhoneNumberKt")

package io.mitavik.ui.utils

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

val Context.countryIso: String
    get() {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return tm?.networkCountryIso?.takeIf { it.isNotEmpty() }?.uppercase(Locale.getDefault())
            ?: tm?.simCountryIso?.takeIf { it.isNotEmpty() }?.uppercase(Locale.getDefault())
            ?: Locale.getDefault().country.uppercase(Locale.getDefault())
    }
