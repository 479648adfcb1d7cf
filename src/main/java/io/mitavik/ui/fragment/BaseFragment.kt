/*
 * Base class for the app's screens. It reports each screen to analytics on every resume, offers
 * keyboard show and hide helpers and a system back press hook, and runs a camera permission flow.
 * That flow spans two calls: requestCameraPermissionAndDo stores the listener and asks the system,
 * then onRequestPermissionsResult reads the stored listener when the answer arrives.
 */
package io.mitavik.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.mitavik.analytics.events.AnalyticsEventLogger
import io.mitavik.analytics.events.AnalyticsEvents
import io.mitavik.analytics.firebase.FirebaseAnalyticsEventLogger
import io.mitavik.analytics.logging.Analog
import io.mitavik.ui.extensions.focusAndShowKeyboard
import io.mitavik.ui.testing.SimpleIdlingResource
import io.mitavik.ui.testing.SimpleIdlingResourceProvider

open class BaseFragment : Fragment() {

  /**
   * Filled from SimpleIdlingResourceProvider.instance on the first read. Setting it to null makes
   * the next read fetch the provider's instance again.
   */
  @VisibleForTesting
  var idlingResource: SimpleIdlingResource? = null
    get() {
      if (field == null) {
        field = SimpleIdlingResourceProvider.instance
      }
      return field
    }

  /**
   * Holds the listener from the most recent requestCameraPermissionAndDo call, so a new request
   * replaces any earlier one.
   */
  private var mOnPermissionGrantedListener: OnPermissionGrantedListener? = null

  private var firebaseAnalyticsEventLogger: FirebaseAnalyticsEventLogger? = null

  /**
   * The screen's analytics logger, made on first use from the fragment's context.
   */
  val analyticsLogger: AnalyticsEventLogger by lazy { FirebaseAnalyticsEventLogger(requireContext()) }

  companion object {
    private const val REQUEST_PERMISSION_CAMERA = 1001
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    firebaseAnalyticsEventLogger = activity?.let {
      FirebaseAnalyticsEventLogger(it)
    }
    setHasOptionsMenu(true)
    // This applies to the whole host activity window, not just this fragment, so the window
    // resizes when the soft keyboard opens.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
  }

  override fun onResume() {
    super.onResume()
    // Runs on each resume, so a screen is reported again whenever the user returns to it.
    updateFirebaseScreenTag()
  }

  private fun updateFirebaseScreenTag() {
    // Uses the runtime subclass's simple name, so each screen reports under its own class name.
    val trimmedClassName: String = javaClass.simpleName
    Analog.updateScreen(trimmedClassName, javaClass.simpleName)
  }

  override fun onPause() {
    super.onPause()
  }

  fun hideKeyboard(activity: FragmentActivity?) {
    activity?.apply {
      val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow((currentFocus ?: View(activity)).windowToken, 0)
    }
  }

  protected fun requestCameraPermissionAndDo(listener: OnPermissionGrantedListener) {
    this@BaseFragment.mOnPermissionGrantedListener = listener
    // With no context, the check is skipped and the permission request is always sent.
    context?.apply {
      if (ActivityCompat.checkSelfPermission(
          this,
          Manifest.permission.CAMERA
        ) == PERMISSION_GRANTED
      ) {
        // If the permission is already granted, the listener runs at once, with no dialog and no
        // analytics event.
        listener.onPermissionGranted()
        return
      }
    }
    firebaseAnalyticsEventLogger?.log(AnalyticsEvents.CameraPermissionRequested)
    // Request code 1001 routes the system's answer back to the camera branch in
    // onRequestPermissionsResult.
    requestPermissions(
      arrayOf(Manifest.permission.CAMERA),
      REQUEST_PERMISSION_CAMERA
    )
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    when (requestCode) {
      REQUEST_PERMISSION_CAMERA -> {
        // Only the first result is read, since exactly one permission was requested. An empty
        // array counts as denied.
        if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
          firebaseAnalyticsEventLogger?.log(AnalyticsEvents.CameraPermissionGranted)
          mOnPermissionGrantedListener?.onPermissionGranted()
        } else {
          firebaseAnalyticsEventLogger?.log(AnalyticsEvents.CameraPermissionDenied)
          if (permissions.isEmpty()) return
          // When the system will not show a rationale, the app details settings page opens so the
          // user can grant the camera there.
          if (!shouldShowRequestPermissionRationale(permissions[0])) {
            val intent = Intent().apply {
              action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
              data = Uri.fromParts("package", context?.packageName, null)
            }
            startActivity(intent)
          }
        }
      }
      else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  fun interface OnPermissionGrantedListener {
    fun onPermissionGranted()
  }

  /**
   * Hands system back presses to onBackPressed while this fragment's view exists.
   */
  protected fun addSystemBackPressCallback(onBackPressed: () -> Unit) {
    // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
    // Calling this before the view exists throws.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
  }

  protected fun showKeyboard(view: View?) {
    // do nothing if the view is null
    if(view == null) return else {
      view.focusAndShowKeyboard()
    }
  }

}
