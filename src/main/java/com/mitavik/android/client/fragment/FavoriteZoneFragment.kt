/*
 * Lets the user name, save or remove a favorite for the zone currently selected in the shared
 * parkViewModel. When the view is created it reads that zone and wires the toolbar to the
 * navigation graph. If local preferences already list the zone code as a favorite, it fetches the
 * stored favorite record before calling setup to fill the header and nickname field. The save and
 * unfavorite buttons call the view model, update favoritesLive and the preference list, then pop
 * the back stack. Every callback checks isAdded before touching views, because replies may arrive
 * after the fragment is detached.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.mitavik.android.client.R
import com.mitavik.android.client.api.FavoriteZone
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.databinding.FragmentFavoriteZoneBinding
import com.mitavik.android.client.interfaces.GenericCallback
import com.mitavik.android.client.utils.filters.ZoneNicknameFilter

import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.ui.extensions.safelyPopBackStack
import io.mitavik.utils.extensions.viewLifecycle

class FavoriteZoneFragment : AppBaseFragment() {
    /**
     * Tied to the view lifecycle, so it is only usable between onCreateView and view destruction;
     * onCreateView must assign it before any other access.
     */
    var binding: FragmentFavoriteZoneBinding by viewLifecycle()
    var mZone: Zone? = null
    /**
     * Stays null unless the server lookup returns at least one record; setup hides the unfavorite
     * button while it is null.
     */
    private var mFavoriteZone: FavoriteZone? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavoriteZoneBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every nickname edit passes through ZoneNicknameFilter before it reaches the field.
        binding.favoriteZoneNickname.filters = arrayOf(ZoneNicknameFilter())
        mZone = parkViewModel.currentZoneSelected
        activity?.let { activity ->
            val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
            val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
            NavigationUI.setupWithNavController(
                binding.topBar.zoneSpaceToolbar,
                navController,
                appBarConfiguration
            )
        }
        // With no selected zone, setup is never called, so the header stays unfilled and the
        // unfavorite button keeps its layout visibility.
        if (mZone != null) {
            // The local favorite list decides whether a server lookup is needed; a zone not in the
            // list goes straight to setup with no stored nickname.
            if (parkViewModel.pmPreferences.favoriteZones.contains(mZone!!.internalZoneCode)) {
                binding.favoriteAction.isVisible = true
                showLoadingDialog()
                parkViewModel.getFavoriteZone(mZone!!.internalZoneCode!!, object :
                    MitaVikRepo.Companion.FavoriteZonesCallback {
                    override fun onSuccess(favorites: List<FavoriteZone>) {
                        if (!isAdded) return
                        favorites.let { list ->
                            if (list.isNotEmpty()) {
                                // Only the first record is used; for an empty list mFavoriteZone
                                // stays null and the unfavorite button is hidden.
                                mFavoriteZone = list[0]
                            }
                        }
                        dismissLoadingDialog()
                        setup()
                    }

                    // On failure the screen still sets up, just as if no favorite record existed.
                    override fun onError(errorMessage: String) {
                        if (!isAdded) return
                        dismissLoadingDialog()
                        setup()
                    }
                })
            } else {
                setup()
            }
        }

        binding.favoriteAction.setOnClickListener {
            mZone?.let { zone ->
                zone.internalZoneCode?.let { zoneCode ->
                    parkViewModel.unfavoriteZone(zoneCode, object : GenericCallback {
                        override fun onSuccess() {
                            // Shared state and preferences are updated before the isAdded check,
                            // so the removal is recorded even if the fragment has already left the
                            // screen.
                            parkViewModel.favoritesLive.value = false
                            parkViewModel.pmPreferences.removeFavoriteZone(mZone?.internalZoneCode)
                            if (!isAdded) return
                            findNavController().safelyPopBackStack()
                        }

                        override fun onError(error: String) {
                            if (!isAdded) return
                            Toast.makeText(context, error, Toast.LENGTH_LONG).show()
                        }
                    })
                }
            }
        }

        binding.favoriteSave.setOnClickListener {
            saveFavorite()
        }
    }

    private fun showLoadingDialog() {
        binding.favoriteZoneProgress.isVisible = true
    }

    private fun dismissLoadingDialog() {
        binding.favoriteZoneProgress.isGone = true
    }

    private fun setup() {
        if (mZone != null) {
            binding.topBar.header.zoneNumber.text = mZone!!.signageCode
            binding.topBar.header.zoneNumber.visibility = View.VISIBLE
            binding.topBar.header.viewSessionHeaderLocation?.text = mZone!!.locationName
            binding.topBar.header.spaceGroup.isGone = true
        }
        // The nickname is prefilled only when a record exists and has a description; otherwise the
        // field keeps its current text.
        if (mFavoriteZone != null) {
            if (mFavoriteZone != null && mFavoriteZone!!.description != null) {
                binding.favoriteZoneNickname.setText(mFavoriteZone!!.description)
            }
        } else {
            //no favorite so no reason to show unfavorite button
            binding.favoriteAction.isVisible = false
        }
    }

    private fun saveFavorite() {
        // Nothing is sent when there is no zone or zone code; the nickname goes out as typed,
        // including empty text.
        if (mZone != null && mZone!!.internalZoneCode != null) {
            parkViewModel.favoriteZone(mZone!!.internalZoneCode!!,
                binding.favoriteZoneNickname.text.toString(), object : GenericCallback {
                    override fun onSuccess() {
                        parkViewModel.favoritesLive.value = true
                        // As with unfavoriting, state is recorded before the isAdded check so a
                        // late reply still marks the zone as a favorite.
                        parkViewModel.pmPreferences.addFavoriteZone(mZone!!.internalZoneCode)
                        if (!isAdded) return
                        findNavController().safelyPopBackStack()
                    }

                    override fun onError(error: String) {
                        if (!isAdded) return
                        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
                    }
                })
        }
    }

    companion object {
        val TAG: String? = FavoriteZoneFragment::class.java.canonicalName
    }
}
