/*
 * Builds a DiscountRepo from parts supplied by ApiProviders: the discounts Retrofit API on the
 * primary host, connectivity status and Gson, plus the IO dispatcher. Every call creates a new
 * repository instance.
 */
package io.mitavik.features.discounts.injection

import android.content.Context
import io.mitavik.api.providers.ApiProviders
import io.mitavik.features.discounts.network.DiscountRepo
import io.mitavik.features.discounts.network.api.DiscountsApi
import kotlinx.coroutines.Dispatchers

object DiscountRepoProvider {

    /**
     * A discount repository on the primary API host.
     */
    fun provideRepo(context: Context): DiscountRepo {
        return DiscountRepo(
            api = ApiProviders.primaryRetrofit(context).create(DiscountsApi::class.java),
            connectivityStatus = ApiProviders.connectivityStatus(context),
            gson = ApiProviders.gson(),
            dispatcher = Dispatchers.IO
        )
    }
}
