/*
 * Card view that shows a vehicle's plate either alone in one text field or paired with a nickname
 * in two others. setupCarInfo and setVehicleDetails choose which fields appear. Saving wraps the
 * parent's state in a Bundle with the plate and nickname text, and restoring unwraps it, replays
 * the details, then passes the parent state on.
 */
package io.mitavik.ondemand.views

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView

import androidx.cardview.widget.CardView

import io.mitavik.api.shared.models.vehicle.Vehicle

import databinding.VehicleLpnBinding

class NewVehicleLPN @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr) {

    private val binding: VehicleLpnBinding =
        VehicleLpnBinding.inflate(LayoutInflater.from(context), this, true)

    private fun hideDetails() = with(binding) {
        lpn.visibility = GONE
        onlyLpn.visibility = GONE
        nickname.visibility = GONE
    }

    private fun setLPN(carLPN: String) {
        binding.lpn.visibility = VISIBLE
        binding.lpn.text = carLPN
    }

    private fun setNickname(carNickName: String) {
        binding.nickname.visibility = VISIBLE
        binding.nickname.text = carNickName
    }

    private fun setOnlyLPN(carLPN: String) {
        binding.onlyLpn.visibility = VISIBLE
        binding.onlyLpn.text = carLPN
    }

    /**
     * Nickname and plate appear together only when both strings are non-empty. For example,
     * ("AB123", "") shows AB123 in the single-plate field alone.
     */
    fun setVehicleDetails(vehiclePlate: String, vehicleDescription: String) {

        if (vehiclePlate.isNotEmpty() && vehicleDescription.isNotEmpty()) {
            setNickname(vehicleDescription)
            setLPN(vehiclePlate)
        } else {
            setOnlyLPN(vehiclePlate)
        }
    }

    /**
     * Reading this property also makes the change button visible.
     */
    val changeButton: Button
        get() {
            binding.changeVehicle.visibility = VISIBLE
            return binding.changeVehicle
        }

    val vehicleImage: ImageView
        get() = binding.carImage

    override fun onRestoreInstanceState(state: Parcelable) {
        var parcelable = state

        when (state) {
            is Bundle -> {
                val carLPN = state.getString(VEHICLE_LPN_VALUE).orEmpty()
                val carName = state.getString(VEHICLE_NAME_VALUE).orEmpty()
                setVehicleDetails(carLPN, carName)
                // onSaveInstanceState stored the parent's own state under this key, so it must be
                // unwrapped before calling super. A non-Bundle state is passed on unchanged.
                parcelable = state.getParcelable<Parcelable>(VEHICLE_SUPERSTATE_VALUE)!!
            }
        }
        super.onRestoreInstanceState(parcelable)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(VEHICLE_SUPERSTATE_VALUE, super.onSaveInstanceState())
        // Saves whichever plate field is in use: the paired one if visible, otherwise the single
        // one.
        bundle.putString(VEHICLE_LPN_VALUE, (if (binding.lpn.visibility == VISIBLE) binding.lpn.text else binding.onlyLpn.text).toString())
        bundle.putString(VEHICLE_NAME_VALUE, binding.nickname.text.toString())
        return bundle
    }

    fun setupCarInfo(vehicle: Vehicle) {
        // Hides all three fields first so a previous vehicle's text cannot stay visible. A vehicle
        // without plate info leaves the card blank.
        hideDetails()

        val licensePlateInfo = vehicle.licensePlateInfo ?: return

        if (!TextUtils.isEmpty(vehicle.description)) {
            vehicle.description?.let { setNickname(it) }
            setLPN(licensePlateInfo)
        } else {
            setOnlyLPN(licensePlateInfo)
        }
    }

    companion object {
        private const val VEHICLE_LPN_VALUE = "vehicleLPN"
        private const val VEHICLE_NAME_VALUE = "vehicleName"
        private const val VEHICLE_SUPERSTATE_VALUE = "superState"
    }
}
