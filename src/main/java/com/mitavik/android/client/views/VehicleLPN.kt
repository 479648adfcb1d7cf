/*
 * Card showing one vehicle in one of two text layouts: a nickname over a plate number, or a plate
 * number alone. setupCarInfo fills it from a Vehicle model, and setVehicleDescription fills it
 * from plain strings. Instance-state saving reads the two shown texts back and replays them
 * through setVehicleDescription. The image and change-button accessors let callers reach child
 * views, and reading the button also reveals it.
 */
package com.mitavik.android.client.views

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.mitavik.android.client.databinding.ParkingVehicleLayoutBinding
import io.mitavik.api.shared.models.vehicle.Vehicle

class VehicleLPN @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var binding: ParkingVehicleLayoutBinding =
        ParkingVehicleLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hides all text views first so an earlier vehicle's fields never linger. For example, plate
     * info with description "Blue car" shows the nickname and plate views. A null or empty
     * description shows only the plate-only view. Null plate info leaves all three hidden.
     */
    fun setupCarInfo(vehicle: Vehicle) {
        resetViews()
        if (vehicle.licensePlateInfo != null && !TextUtils.isEmpty(vehicle.description)) {
            vehicle.description?.let { setNickname(it) }
            vehicle.licensePlateInfo?.let { setLPN(it) }
        }
        if (vehicle.licensePlateInfo != null && TextUtils.isEmpty(vehicle.description)) {
            vehicle.licensePlateInfo?.let { setOnlyLPN(it) }
        }
    }

    /**
     * Unlike setupCarInfo this does not hide views first. An empty plate with any description
     * still takes the plate-only branch and shows empty text.
     */
    fun setVehicleDescription(vehiclePlate: String, vehicleDescription: String) {
        if (vehiclePlate.isNotEmpty() && vehicleDescription.isNotEmpty()) {
            setNickname(vehicleDescription)
            setLPN(vehiclePlate)
        } else {
            setOnlyLPN(vehiclePlate)
        }
    }

    /**
     * Called at the start of each setupCarInfo so that exactly the branch chosen there decides
     * what is visible.
     */
    private fun resetViews() {
        with(binding) {
            licensePlateNumber.visibility = View.GONE
            vehicleWithoutName.visibility = View.GONE
            vehicleName.visibility = View.GONE
        }
    }

    private fun setLPN(title: String) {
        binding.licensePlateNumber.visibility = View.VISIBLE
        binding.licensePlateNumber.text = title
    }

    private fun setOnlyLPN(title: String) {
        binding.vehicleWithoutName.visibility = View.VISIBLE
        binding.vehicleWithoutName.text = title
    }

    private fun setNickname(title: String) {
        binding.vehicleName.visibility = View.VISIBLE
        binding.vehicleName.text = title
    }

    val vehicleImage: ImageView
        get() = binding.carImage

    /**
     * Each read sets the button visible, so fetching it is also how callers show it.
     */
    val changeButton: Button
        get() {
            binding.changeVehicle.visibility = View.VISIBLE
            return binding.changeVehicle
        }

    /**
     * Saves the plate-only view and the nickname view, not licensePlateNumber, and takes their
     * text even when they are hidden.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        bundle.putString("vehicleLPN", binding.vehicleWithoutName.text.toString())
        bundle.putString("vehicleName", binding.vehicleName.text.toString())
        return bundle
    }

    /**
     * Both stored strings non-empty gives the nickname and plate layout, and anything else gives
     * the plate-only layout. The wrapped super state is unwrapped before super gets it, and a
     * Bundle without superState throws at the non-null assertion.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        @Suppress("NAME_SHADOWING") var state = state
        if (state is Bundle) {
            val bundle = state
            val vehiclePlate = bundle.getString("vehicleLPN")
            val vehicleName = bundle.getString("vehicleName")
            setVehicleDescription(vehiclePlate.orEmpty(), vehicleName.orEmpty())
            state = bundle.getParcelable("superState")!!
        }
        super.onRestoreInstanceState(state)
    }
}
