/*
 * Shows the BMW vehicles held in the shared model as a vertical list and, on Next, sends those
 * with both a state and a vrn to sharedModel.bmwLoginPhonnix. The stored username and password are
 * decrypted with AndroidKeyStoreUtil first. onViewCreated copies the list from sharedModel into
 * bmwVehicles before setupBMW and the click handler read it. On success the fragment pops itself
 * off the back stack; on error the message goes to zoneViewModel's toast LiveData.
 */
package com.mitavik.android.client.fragment.vehicles

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.vehicles.BMWConnectedVehicleRecyclerViewAdapter
import com.mitavik.android.client.databinding.FragmentBmwconnectedBinding
import com.mitavik.vehicles.api.bmw.ExternalVehicleDetails
import io.mitavik.api.utils.APIResult
import io.mitavik.repo.vehicles.models.BMWVehicles
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.encryption.AndroidKeyStoreUtil
import io.mitavik.utils.extensions.isNotNullOrEmpty
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class BMWConnectedFragment : BaseVehicle() {

    private lateinit var binding: FragmentBmwconnectedBinding
    private var bmwConnectedVehicleRecyclerViewAdapter: BMWConnectedVehicleRecyclerViewAdapter? = null
    /**
     * Replaced in onViewCreated by the shared model's list; the adapter gets this reference as its
     * data.
     */
    var bmwVehicles: ArrayList<BMWVehicles> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBmwconnectedBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dismissLoadingDialog()

        bmwVehicles = sharedModel.bmwVehicles
        val bmwVehicleResult: MutableList<BMWVehicles?> = ArrayList()

        // Chooses between showing the bold-label title and hiding it with a "no vehicles" toast.
        if (bmwVehicles!!.size > 0) {
            binding.bmwVehicleTitle.visibility = View.VISIBLE

            val htmlTextBegin = getString(R.string.bmw_found_vehicle_begin)
            val htmlTextMiddle = getString(R.string.bmw_found_vehicle_middle)
            val htmlTextEnd = getString(R.string.bmw_found_vehicle_end)
            val vehicleLicense = getString(R.string.vehicle_add_license_plate_label)
            val vehicleState = getString(R.string.state)

            // Gives begin + "<b>label</b> " + middle + "<b>state</b> " + end, so only the two
            // label strings render bold once parsed as HTML.
            val bmwMessageTitle = htmlTextBegin+
                               "<b>"+vehicleLicense+"</b> "+htmlTextMiddle+
                               "<b>"+vehicleState+"</b> "+htmlTextEnd

            binding.bmwVehicleTitle.text = Html.fromHtml(bmwMessageTitle)

            var i = 0
            val j: Int = bmwVehicles!!.size

            // Copies every vehicle into bmwVehicleResult in the same order.
            while (i < j) {
                bmwVehicleResult.add(bmwVehicles!![i])
                i++
            }
        } else {
            binding.bmwVehicleTitle.visibility = View.GONE
            // Next stays usable with no vehicles; pressing it then builds ExternalVehicleDetails
            // from an empty array.
            binding.buttonNext.setEnabled(true)
            Toast.makeText(context, getString(R.string.bmw_no_vehicles), Toast.LENGTH_LONG).show()
        }

        setupBMW()

        binding.buttonNext.setOnClickListener(View.OnClickListener {
            try {
                // Example: for A(state "CA", vrn "X1") and B(state null), only A is sent.
                val bmwVehicleResults = bmwVehicles.filter {
                    it.state.isNotNullOrEmpty() &&
                        it.vrn.isNotNullOrEmpty()
                }
                showLoadingDialog()
                val instance = AndroidKeyStoreUtil.getInstance(requireActivity())
                // Decryption runs outside the inner try, so the catch below only covers building
                // and starting the request.
                val bmwUserPassword = instance.decrypt(sharedModel.password)
                val bmwUserUsername = instance.decrypt(sharedModel.username)

                try {
                    val paramsBMW = ExternalVehicleDetails(bmwVehicleResults.toTypedArray())
                    // Each click adds another observer. Each observer is tied to
                    // viewLifecycleOwner, so it is dropped when the view is destroyed.
                    sharedModel.bmwLoginPhonnix(paramsBMW, bmwUserUsername, bmwUserPassword)
                        .observe(viewLifecycleOwner, Observer { result: APIResult<ResponseBody> ->
                            if (result.success != null) {
                                dismissLoadingDialog()
                                findNavController().safelyPopBackStack()
                            }
                            if (result.error != null) {
                                dismissLoadingDialog()
                                // A null error message posts nothing.
                                result.error?.message?.let {
                                    zoneViewModel.value.toastLiveData.value = it
                                }
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } finally {
            }
        })
    }

    /**
     * Runs inside a coroutine in lifecycleScope and returns its Job; a null repo vehicle list
     * becomes empty.
     */
    private fun setupBMW() = lifecycleScope.launch {
        val result: List<BMWVehicles> = bmwVehicles
        val repoVehicles = sharedModel.getRepoVehicles().orEmpty()

        // The state names go to the adapter together with the BMW and repo vehicles.
        val listOfStates = resources.getStringArray(R.array.us_states).toList()
        bmwConnectedVehicleRecyclerViewAdapter = BMWConnectedVehicleRecyclerViewAdapter(result, repoVehicles, listOfStates)
        binding.bmwVehicleList.apply {
            setHasFixedSize(true)
            adapter = bmwConnectedVehicleRecyclerViewAdapter
            layoutManager = LinearLayoutManager(this@BMWConnectedFragment.context).apply {
                orientation = RecyclerView.VERTICAL
            }
        }
    }

    internal fun showLoadingDialog() {
    }

    internal fun dismissLoadingDialog() {
    }
}
