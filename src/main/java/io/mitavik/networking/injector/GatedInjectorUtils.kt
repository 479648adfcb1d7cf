/*
 * Builds a TicketTakeoverRepo from parts supplied by the inherited APIInjector helpers. It creates
 * a Retrofit proxy of TicketTakeoverInterface, gets the network configuration provider and wraps
 * the connectivity manager, all from the given context.
 */
package io.mitavik.networking.injector

import android.content.Context
import io.mitavik.api.providers.APIInjector
import io.mitavik.api.shared.repo.AndroidConnectivityStatus
import io.mitavik.networking.api.TicketTakeoverInterface
import io.mitavik.networking.repo.TicketTakeoverRepo
import kotlinx.coroutines.Dispatchers

object GatedInjectorUtils : APIInjector() {

    private fun getTicketTakeoverApi(context: Context) = getSnakeCasePrimaryRetrofit(context).create(TicketTakeoverInterface::class.java)

    /**
     * Each call constructs a new repo instance, and the repo is given Dispatchers.IO as its
     * dispatcher.
     */
    fun getTicketTakeoverRepo(context: Context) =
        TicketTakeoverRepo(
            ticketApi = getTicketTakeoverApi(context),
            networkConfig = getNetworkConfigurationProvider(context),
            connectivityStatus = AndroidConnectivityStatus(getConnectivityManager(context)),
            dispatcher = Dispatchers.IO
        )
}
