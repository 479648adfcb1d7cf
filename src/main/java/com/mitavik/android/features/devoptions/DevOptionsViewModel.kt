/*
 * Provides developer-option actions that add payment cards and vehicles through the payment and
 * vehicle repositories. Each action is a liveData builder, so its repository calls run in a
 * coroutine once the returned LiveData becomes active, and each emits a single APIResult. The two
 * card actions share one flow: load payment and billing methods, stop with an error when two or
 * more cards exist, otherwise add a card as primary or secondary. The vehicle actions build a
 * Vehicle with id 0 and pass it to addVehicle.
 */
package com.mitavik.android.features.devoptions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.utils.APIResult
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.models.billing.CardInfo
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.repo.vehicles.VehicleIdResponse
import io.mitavik.repo.vehicles.VehicleRepo
import io.mitavik.utils.loading.Error
import java.util.Random
import okhttp3.ResponseBody

class DevOptionsViewModel(
    private val paymentRepo: PaymentRepo,
    private val vehicleRepo: VehicleRepo,
    application: Application,
) : AndroidViewModel(application), LifecycleObserver {

    fun addVisa(): LiveData<APIResult<ResponseBody?>> = liveData {
        paymentRepo.getPaymentMethods()
        val billingMethods = paymentRepo.getBillingMethods()
        val alreadyHasCreditCard = PaymentUtils.alreadyHasACard(billingMethods)
        // The card-count check runs before the status is chosen, so when two cards already exist
        // no add call is made and only the error is emitted.
        if (PaymentUtils.hasTwoOrMoreCards(billingMethods)) {
            emit(APIResult(error = Error("Error", "Already has two cards")))
            return@liveData
        }
        // The new card is SECONDARY when any card exists and PRIMARY otherwise; the enum's name
        // string is what gets passed.
        val cardStatus = if (alreadyHasCreditCard) CardInfo.CardStatus.SECONDARY.name else CardInfo.CardStatus.PRIMARY.name
        emit(
            paymentRepo.addCreditCard(
                cardStatus = cardStatus,
                cardNumber = "4111111111111111",
                expiryMonth = 1,
                expiryYear = 2025,
                zipCode = "10001",
                countryCode = "US"
            )
        )
    }

    fun addMC(): LiveData<APIResult<ResponseBody?>> = liveData {
        paymentRepo.getPaymentMethods()
        val billingMethods = paymentRepo.getBillingMethods()
        val alreadyHasCreditCard = PaymentUtils.alreadyHasACard(billingMethods)
        if (PaymentUtils.hasTwoOrMoreCards(billingMethods)) {
            emit(APIResult(error = Error("Error", "Already has two cards")))
            return@liveData
        }
        val cardStatus = if (alreadyHasCreditCard) CardInfo.CardStatus.SECONDARY.name else CardInfo.CardStatus.PRIMARY.name
        emit(
            paymentRepo.addCreditCard(
                cardStatus = cardStatus,
                cardNumber = "5555555555554444",
                expiryMonth = 1,
                expiryYear = 2025,
                zipCode = "10001",
                countryCode = "US"
            )
        )
    }

    fun addBlacklistedVehicle(): LiveData<APIResult<VehicleIdResponse>> = liveData {
        val vehicle = Vehicle(
            vehicleId = 0,
            vrn = "BLACKLIST1",
            state = "GA",
            country = "US",
            description = ""
        )
        // The repository result is emitted unchanged, success or error.
        emit(vehicleRepo.addVehicle(vehicle))
    }

    fun addRandomVehicle(): LiveData<APIResult<String>> = liveData {
        // nextInt(999) returns 0 to 998 without zero padding, so plates vary in length, for
        // example "7ZANDO" or "998ZANDO", and repeated calls can produce the same plate.
        val plate = Random().nextInt(999).toString() + "ZANDO"

        val vehicle = Vehicle(
            vehicleId = 0,
            vrn = plate,
            state = "GA",
            country = "US",
            description = ""
        )
        val response = vehicleRepo.addVehicle(vehicle)
        // On success the generated plate string is emitted instead of the repository payload, so
        // observers learn which plate was added.
        if (response.success != null) {
            emit(APIResult(success = plate))
        } else {
            emit(APIResult(error = Error("Error", response.error!!.message)))
        }
    }
}
