/*
 * Shows the gated-parking commands as a vertical list with dividers and turns a tap into
 * navigation. Tapping SCAN opens a QR scanner only while camera permission is held. It picks the
 * newer scanner when the USE_CAMERA_ANALYZER_LIB flag is on and the older one otherwise. Without
 * permission it asks for it, and onRequestPermissionsResult makes the same scanner choice once the
 * answer arrives. Tapping GENERATE goes to the parking-code generation screen.
 */
package com.mitavik.android.client.fragment.gated

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.android.client.databinding.FragmentGatedParkingBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.utils.PMUtil
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.utils.extensions.viewLifecycle

class GatedParkingFragment : AppBaseFragment() {
    var gatedListAdapter: GatedListAdapter? = null
    var binding: FragmentGatedParkingBinding by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGatedParkingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // values() returns every GatedParkingCommand constant in declaration order, so a new enum
        // constant adds a row to the list.
        val gatedParkingCommands = GatedParkingCommand.values()
        gatedListAdapter = GatedListAdapter(
            gatedParkingCommands,
            object : GatedListHolder.GatedItemOnClick {
                override fun onClick(gatedParkingCommand: GatedParkingCommand) {
                    // Commands other than SCAN and GENERATE fall to an empty branch, so tapping
                    // them does nothing.
                    when (gatedParkingCommand) {
                        GatedParkingCommand.SCAN -> {
                            // The SCAN handling needs the activity as the Context for the
                            // permission check, so it is skipped entirely while the fragment has
                            // no activity.
                            activity?.let {
                                // The flag is read on each tap, so a changed flag takes effect on
                                // the next scan without rebuilding the list.
                                val newScannerOn =
                                    ConfigBehavior.isFeatureEnabled(FeatureFlag.USE_CAMERA_ANALYZER_LIB)
                                when {
                                    ActivityCompat.checkSelfPermission(
                                        it,
                                        android.Manifest.permission.CAMERA
                                    ) == PackageManager.PERMISSION_GRANTED
                                            && newScannerOn -> {
                                        // 0 is the gated scanner mode
                                        findNavController().safelyNavigate(
                                            GatedParkingFragmentDirections.actionGlobalNewScanner(0)
                                        )
                                    }
                                    // This branch is reached only when permission is granted but
                                    // the flag is off, because the branch above already took the
                                    // granted-and-flag-on case; swapping their order would make
                                    // the new scanner unreachable.
                                    ActivityCompat.checkSelfPermission(
                                        it,
                                        android.Manifest.permission.CAMERA
                                    ) == PackageManager.PERMISSION_GRANTED -> {
                                        findNavController().safelyNavigate(
                                            GatedParkingFragmentDirections.actionGlobalScanner(0)
                                        )
                                    }
                                    else -> {
                                        // The request is made through the fragment, so the answer
                                        // is delivered to this fragment's
                                        // onRequestPermissionsResult and matched there by
                                        // REQUEST_QR_CAMERA.
                                        this@GatedParkingFragment.requestPermissions(
                                            arrayOf(android.Manifest.permission.CAMERA),
                                            PMUtil.REQUEST_QR_CAMERA
                                        )
                                    }
                                }
                            }
                        }
                        GatedParkingCommand.GENERATE -> {
                            findNavController().safelyNavigate(
                                GatedParkingFragmentDirections.actionGatedParkingFragmentToGenerateParkingCodeFragment()
                            )
                        }
                        else -> {}
                    }
                }
            }
        )
        binding.gatedRecycler.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        // The default LinearLayoutManager lays rows out vertically, which matches the VERTICAL
        // divider added above.
        binding.gatedRecycler.layoutManager = LinearLayoutManager(context)
        binding.gatedRecycler.adapter = gatedListAdapter
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only REQUEST_QR_CAMERA is handled; results for any other request code are passed to
        // super and otherwise ignored.
        when (requestCode) {
            PMUtil.REQUEST_QR_CAMERA -> {
                activity?.let {
                    val newScannerOn =
                        ConfigBehavior.isFeatureEnabled(FeatureFlag.USE_CAMERA_ANALYZER_LIB)
                    // The permission is checked again instead of reading grantResults; if it is
                    // still denied, no branch matches and the user stays on this list.
                    when {
                        ActivityCompat.checkSelfPermission(
                            it,
                            android.Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                                && newScannerOn -> {
                            findNavController().safelyNavigate(
                                GatedParkingFragmentDirections.actionGlobalNewScanner(0)
                            )
                        }
                        ActivityCompat.checkSelfPermission(
                            it,
                            android.Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED -> {
                            findNavController().safelyNavigate(
                                GatedParkingFragmentDirections.actionGlobalScanner(0)
                            )
                        }
                    }
                }
            }
        }
    }
}
