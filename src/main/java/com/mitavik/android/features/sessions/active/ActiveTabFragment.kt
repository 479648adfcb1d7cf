/*
 * Shows the user's active parking and reservation sessions in a swipe-to-refresh list and turns
 * card actions into navigation. ActiveSessionsViewModel receives actions such as fetch, stop,
 * remove, preload-extend and preload-reservation, and it answers on two flows. A view-state stream
 * chooses between the list and the empty state, and an effect stream carries one-off events such
 * as loading, errors, extension options and a fetched reservation zone. Target screens read their
 * input from parkViewModel fields (extensionRequest, mapItem, actionInfo), so each handler fills
 * those fields before it calls navigate. A fetch runs on every onStart and every swipe, and the
 * resulting count is posted to MainActivityViewModel as a badge.
 */
package com.mitavik.android.features.sessions.active

import android.content.pm.PackageManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.android.client.databinding.FragmentActiveTabBinding
import com.mitavik.android.client.fragment.AppBaseFragment
import com.mitavik.android.client.fragment.ParkingSessionFragmentDirections
import com.mitavik.android.client.fragment.ondemand.ZoneDetailBottomSheet
import com.mitavik.android.client.interfaces.OnDurationSelectedListener
import com.mitavik.android.client.interfaces.PromotionListCallback
import com.mitavik.android.client.utils.MapItem
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.android.features.sessions.models.Permit
import com.mitavik.android.features.sessions.models.QRCodeStyle
import com.mitavik.android.features.sessions.views.QRCodeView
import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.analytics.firebase.FirebaseAnalyticsEventLogger
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.zone.PromotionCode
import io.mitavik.api.utils.DurationOptionsSelection
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.networking.injector.GatedInjectorUtils
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.ui.activity.MainActivityViewModel
import io.mitavik.ui.extensions.safelyNavigate
import io.mitavik.ui.view.dialog.AlertDialogStrings
import io.mitavik.ui.view.dialog.CallbacksListener
import io.mitavik.ui.view.dialog.MaterialAlertDialog
import io.mitavik.utils.extensions.UserSharedPrefs
import io.mitavik.utils.viewmodel.BaseViewModelFactory2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import net.cytenix.milwaukeev2.R

class ActiveTabFragment :
	AppBaseFragment(),
	ActiveSessionViewHolder.OnActiveSessionListener,
	ActiveReservationSessionViewHolder.OnActiveReservationSessionListener, PromotionListCallback,
	ZoneDetailBottomSheet.TimeChosen {

	/**
	 * Activity-scoped, so the value posted here is seen outside this fragment; setBadgeCount is
	 * its only user in this class.
	 */
	val globalEvents: Lazy<MainActivityViewModel> = activityViewModels<MainActivityViewModel> {
		ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
	}
	lateinit var binding: FragmentActiveTabBinding
	/**
	 * The fragment is passed as both constructor arguments; the card callbacks arrive in the on...
	 * overrides below.
	 */
	private val activeItemAdapter = ActiveItemAdapter(this, this)
	/**
	 * Set by onEnterPromo so that onSuccess knows which session the loaded promotions belong to.
	 */
	var parkingSession: ActionInfo? = null
	/**
	 * Kept so that onPause can dismiss the sheet opened for a multi-option extension.
	 */
	private var zoneDetailBottomDialogFragment: ZoneDetailBottomSheet? = null

	/**
	 * Created lazily on first access; the initializer calls requireContext, so first use must come
	 * after attach, as it does from onCreate. The factory lambda receives a saved-state handle and
	 * a dispatcher and wires them in with the repos, logger and notification provider built here.
	 */
	private val activeSessionsViewModel: ActiveSessionsViewModel by viewModels {
		val ttRepo = GatedInjectorUtils.getTicketTakeoverRepo(requireContext())
		val pmRepo = MitaVikRepo(requireContext())
		val firebaseAnalyticsEventLogger = FirebaseAnalyticsEventLogger(requireContext())
		val parkingNotificationProvider = ParkingNotificationProvider(
			requireContext(),
			ConfigBehavior,
			requireContext().UserSharedPrefs
		)
		BaseViewModelFactory2(this, arguments) { handle, dispatcher ->
			ActiveSessionsViewModel(
				ttRepo,
				pmRepo,
				firebaseAnalyticsEventLogger,
				parkingNotificationProvider,
				handle,
				dispatcher
			)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// binding is lateinit; the collectors started in onCreate only render once STARTED, which
		// comes after this has run.
		binding = FragmentActiveTabBinding.inflate(inflater)

		return binding.root
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// launchWhenStarted suspends collection below STARTED, so renderState never touches an
		// uninitialised binding; each emission is rendered in a child coroutine on Main.
		lifecycleScope.launchWhenStarted {
			activeSessionsViewModel.viewStateStream.collect {
				launch(Dispatchers.Main) {
					renderState(it)
				}
			}
		}

		// Effects use their own collector under the same lifecycle gating.
		lifecycleScope.launchWhenStarted {
			activeSessionsViewModel.viewEffectStream.collect {
				launch(Dispatchers.Main) {
					renderEffect(it)
				}
			}
		}
	}

	private fun renderEffect(effect: ActiveSessionViewEffects?) {
		when (effect) {
			is ActiveSessionViewEffects.FetchingSessionsFailed -> {
				// Stops the swipe spinner; the label switches to the no-internet text only when
				// offline, otherwise the previous last-refreshed text stays.
				binding.activeSessionSwipeRefreshLayout.isRefreshing = false
				context?.let {
					if (!PMUtil.isNetworkConnected(it)) {
						binding.activeSessionSwipeRefreshLabel.text =
							getString(R.string.refresh_no_internet)
					}
				}
			}
			is ActiveSessionViewEffects.Loading -> {
				if (effect.isLoading) {
					// INVISIBLE keeps the bar's layout space, unlike the GONE used for the
					// logged-out state.
					binding.activeTabProgressBar.visibility = View.VISIBLE
				} else {
					binding.activeTabProgressBar.visibility = View.INVISIBLE
				}
			}
			is ActiveSessionViewEffects.ExtendSessionWithTimeAndOptions -> {
				val extReq = parkViewModel.extensionRequest
				// The zone goes onto the shared extension request before any picker opens, so the
				// confirmation screen receives it together with the chosen duration.
				extReq.zone = effect.zone

				// One option opens the duration picker directly, which fills both duration and
				// selection. Several options open ZoneDetailBottomSheet, which answers through
				// timeChosen or predefinedChosen. An empty list shows nothing; for example, three
				// options lead to the sheet.
				if (effect.options.size == 1) {
					val pur = effect.options.first()
					activity?.let {
						showDurationPicker(
							activity = it as AppCompatActivity,
							parkInfo = effect.zone.parkInfo,
							option = pur,
							listener = object : OnDurationSelectedListener {
								override fun onDurationSelected(
									durationOptionsSelection: DurationOptionsSelection,
									durationInMinutes: Int
								) {
									parkViewModel.extensionRequest.durationInMinutes = durationInMinutes
									parkViewModel.extensionRequest.durationOptionSelection = durationOptionsSelection
									findNavController().safelyNavigate(
										ParkingSessionFragmentDirections.actionParkingSessionFragmentToExtendConfirmationFragment(
											parkViewModel.extensionRequest
										)
									)
								}
							}
						)
					}
				} else if (effect.options.isNotEmpty()) {
					zoneDetailBottomDialogFragment = ZoneDetailBottomSheet(
						this,
						effect.options,
						effect.zone.parkInfo
					)
					activity?.let {
						it.supportFragmentManager?.let { fm ->
							zoneDetailBottomDialogFragment?.show(fm, "zone bottom")
						}
					}
				}
			}
			is ActiveSessionViewEffects.FetchedBookableReservationZone -> {
				// Only the first zone and its first GPS point are used; a null latitude or
				// longitude returns from renderEffect without navigating.
				if (effect.zones.isNotEmpty()) {
					val zone = effect.zones[0]
					val latOfZone = zone.gpsPoints[0].latitude
					val lngOfZone = zone.gpsPoints[0].longitude
					if (latOfZone == null || lngOfZone == null) {
						return
					}

					parkViewModel.mapItem =
						MapItem(latOfZone.toFloat(), lngOfZone.toFloat(), zone, effect.parkingSession, false)

					findNavController().safelyNavigate(
						ParkingSessionFragmentDirections.actionParkingSessionFragmentToReservationDetailScreenFragment()
					)
				}
			}
			is ActiveSessionViewEffects.DisplayError -> {
				context?.let {
					Toast.makeText(it, effect.message, Toast.LENGTH_LONG).show()
				}
			}
			null -> {}
		}
	}

	private fun renderState(viewState: ActiveSessionViewState?) {
		when (viewState) {
			ActiveSessionViewState.LoggedOut -> {
				// showEmptyState also resets the badge to 0 before the refresh layout and label
				// are hidden entirely.
				showEmptyState()
				binding.activeTabProgressBar.visibility = View.GONE
				binding.activeSessionSwipeRefreshLayout.visibility = View.GONE
				binding.activeSessionSwipeRefreshLabel.visibility = View.GONE
			}
			is ActiveSessionViewState.CurrentSessionState -> {
				binding.activeSessionSwipeRefreshLayout.isEnabled = true
				binding.activeSessionSwipeRefreshLabel.visibility = View.VISIBLE
				binding.activeSessionSwipeRefreshLayout.isRefreshing = false
				// Order matters: the refresh time must be recorded before setRefreshText formats
				// it, or the label would show the previous refresh.
				parkViewModel.updateLastActiveSessionRefresh()
				setRefreshText()

				// A null or empty list shows the empty state with badge 0. Otherwise
				// increaseActiveSessions runs once per state render, not once per session, and
				// notifyDataSetChanged rebinds every row.
				if (!viewState.currentSessions.isNullOrEmpty()) {
					parkViewModel.pmPreferences.increaseActiveSessions()

					activeItemAdapter.actions = viewState.currentSessions
					setBadgeCount(viewState.currentSessions.size)
					activeItemAdapter.notifyDataSetChanged()
					// Keeps up to 15 off-screen row views cached instead of rebinding them.
					binding.activeRecycler.setItemViewCacheSize(15)
					hideEmptyState()
				} else {
					showEmptyState()
				}
			}
			null -> {}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.activeRecycler.layoutManager = LinearLayoutManager(requireActivity())
		binding.activeRecycler.adapter = activeItemAdapter

		// A swipe triggers the same fetch as onStart; the spinner is stopped by the next
		// CurrentSessionState or by a FetchingSessionsFailed effect.
		binding.activeSessionSwipeRefreshLayout.setOnRefreshListener {
			activeSessionsViewModel.action(ActiveSessionActions.FetchActiveSessions)
		}
	}

	fun setRefreshText() {
		// With no recorded refresh (0 or less) the label keeps its current text. For example, a
		// refresh 30 seconds ago yields a span like "30 seconds ago", inserted into
		// last_refreshed_text.
		if (parkViewModel.lastActiveSessionRefresh > 0) {
			binding.activeSessionSwipeRefreshLabel.text = String.format(
				getString(R.string.last_refreshed_text),
				DateUtils.getRelativeTimeSpanString(
					parkViewModel.lastActiveSessionRefresh,
					System.currentTimeMillis(),
					DateUtils.SECOND_IN_MILLIS
				)
			)
		}
	}

	override fun onStart() {
		super.onStart()
		activeSessionsViewModel.action(ActiveSessionActions.FetchActiveSessions)
	}

	private fun showEmptyState() {
		binding.noActivitySign.visibility = View.VISIBLE
		binding.noActivitySign.text = getString(R.string.parking_active_session_empty_title)
		binding.noActivityMessage.visibility = View.VISIBLE
		binding.activeRecycler.visibility = View.INVISIBLE
		// Swipe stays enabled so the user can refresh from the empty state.
		binding.activeSessionSwipeRefreshLayout.isEnabled = true
		setBadgeCount(0)
	}

	private fun hideEmptyState() {
		binding.noActivitySign.visibility = View.INVISIBLE
		binding.noActivityMessage.visibility = View.INVISIBLE
		binding.activeRecycler.visibility = View.VISIBLE
		// Restores the refresh layout and label, which the LoggedOut state set to GONE.
		binding.activeSessionSwipeRefreshLayout.visibility = View.VISIBLE
		binding.activeSessionSwipeRefreshLabel.visibility = View.VISIBLE
		binding.activeSessionSwipeRefreshLayout.isEnabled = true
	}

	override fun onStopSession(parkingSession: ActionInfo) {
		// context!! throws if the fragment is detached when the card button fires.
		AnalyticsUtil.logFirebase(context!!, "Active_Tab_Stop_Session")
		val strings = AlertDialogStrings(
			titleString = resources.getString(R.string.stop_parking_session_dialog_title),
			messageString = resources.getString(R.string.stop_parking_session_dialog_message),
			positiveString = resources.getString(R.string.stop_parking_session_dialog_ok),
			negativeString = resources.getString(android.R.string.cancel),
			isHorizontal = false
		)

		val alert = MaterialAlertDialog.newInstance(strings)
		// Non-cancelable, so only the two buttons close it; the stop action is sent only from the
		// positive button.
		alert.isCancelable = false

		alert.setCallbacksListener(object : CallbacksListener {
			override fun onPositiveButtonClicked() {
				alert.dismiss()
				activeSessionsViewModel.action(ActiveSessionActions.StopActiveSessions(parkingSession))
			}

			override fun onNegativeButtonClicked() {
				alert.dismiss()
			}
		})

		alert.show((activity as AppCompatActivity).supportFragmentManager, "StopSessionAlertDialog")
	}

	override fun onCancelSession(parkingSession: ActionInfo) {
		// Cancelling is handled exactly like viewing details.
		onViewSessionDetails(parkingSession)
	}

	override fun onExtendSession(parkingSession: ActionInfo) {
		AnalyticsUtil.logFirebase(context!!, "Active_Tab_Extend_Session")
		// The session is stored on the request first; the view model then replies with
		// ExtendSessionWithTimeAndOptions, handled in renderEffect.
		parkViewModel.extensionRequest.parkingSession = parkingSession
		activeSessionsViewModel.action(ActiveSessionActions.PreloadExtendFragmentData(parkingSession))
	}

	override fun onViewSessionDetails(parkingSession: ActionInfo) {
		// Does nothing for a session without a zone. A zone whose type equals "Reservation",
		// ignoring case, opens reservation details using its first GPS point, and missing
		// coordinates abort. Any other zone puts the session in actionInfo and opens the detail
		// screen with arguments 1 and false.
		parkingSession.zone?.let { zone ->
			AnalyticsUtil.logFirebase(context!!, "Active_Tab_Information_Icon")
			when (zone.type.equals("Reservation", ignoreCase = true)) {
				true -> {
					val latOfZone = zone.gpsPoints.firstOrNull()?.latitude
					val lngOfZone = zone.gpsPoints.firstOrNull()?.longitude
					if (latOfZone == null || lngOfZone == null) {
						return
					}

					parkViewModel.mapItem =
						MapItem(
							latOfZone.toFloat(),
							lngOfZone.toFloat(),
							parkingSession
						)

					findNavController().safelyNavigate(
						ParkingSessionFragmentDirections.actionParkingSessionFragmentToReservationDetailScreenFragment()
					)
				}
				else -> {
					parkViewModel.actionInfo = parkingSession
					findNavController().safelyNavigate(
						ParkingSessionFragmentDirections.actionParkingSessionFragmentToParkingSessionDetailFragment(
							1,
							false
						)
					)
				}
			}
		}
	}

	override fun onEnterPromo(parkingSession: ActionInfo) {
		AnalyticsUtil.logFirebase(context!!, "Active_Tab_Promo_Code")
		// Remembered for onSuccess; passing this as the callback routes the result to onSuccess or
		// onError, and internalZoneCode!! throws when the code is null.
		this.parkingSession = parkingSession
		parkingSession.zone?.let {
			parkViewModel.loadZonePromotions(it.internalZoneCode!!, this)
		}
	}

	override fun onFindMyCar(parkingSession: ActionInfo) {
		AnalyticsUtil.logFirebase(context!!, "Active_Tab_Find_My_Car")
		// The saved location is looked up by the session's masterId; if none is found, the zone's
		// first GPS point is used, and a session without a zone returns here.
		val latLngStr = parkViewModel.pmPreferences.getLatLngForFindMyCar("${parkingSession.masterId}")
		var gmmIntentUri = if (latLngStr != "") {
			Uri.parse("geo:0,0?q=$latLngStr&mode=w")
		} else {
			val zone = parkingSession.zone ?: return
			Uri.parse(
				"geo:0,0?q=${zone.gpsPoints[0].latitude},${zone.gpsPoints[0].longitude}&mode=w"
			)
		}
		val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)

		// queryIntentActivities checks for a handler of the geo intent; when none exists, the same
		// zone point is opened as a web maps URL instead.
		context?.packageManager?.let {
			// Make sure that there is a maps app so we don't leave the user
			// when you click the find my car
			if (it.queryIntentActivities(mapIntent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
				context?.startActivity(mapIntent)
			} else {
				parkingSession.zone?.let {
					// add web available url to continue searching for location
					val webapURI =
							"http://maps.google.com/maps?daddr=${it.gpsPoints[0].latitude},${it.gpsPoints[0].longitude}&travelmode=walking"
					val openWebapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webapURI))
					context?.startActivity(openWebapIntent)
				}
			}
		}
	}

	private fun setBadgeCount(count: Int) {
		// postValue is used, so the update is delivered asynchronously on the main thread.
		globalEvents.value.activeSessionsCount.postValue(count)
	}

	override fun onCountDownTimerFinished(sessionId: Int) {
		// Cards stop their countdown once they leave the window; this check stays as a guard.
		if (!isAdded) {
			return
		}
		// Removal is delegated by session id to the view model, which emits the updated state.
		activeSessionsViewModel.action(ActiveSessionActions.RemoveParkingSession(sessionId))
	}

	override fun onReservationViewSessionDetails(parkingSession: ActionInfo) {
		// The view model answers with FetchedBookableReservationZone, handled in renderEffect.
		activeSessionsViewModel.action(ActiveSessionActions.PreloadBookReservationZone(parkingSession))
	}

	override fun onQRCodeClick(qrCodeView: QRCodeView, permit: Permit) {
		val code = permit
		// Only QRCode permits navigate, and only when all five inner views exist, since each is
		// paired with a shared-element transition name.
		if (code is Permit.QRCode) {
			val rootContainer = qrCodeView.getRootContainer()
			val boxContainer = qrCodeView.getBoxContainer()
			val lotColor = qrCodeView.getLotColorView()
			val qrCodeImage = qrCodeView.getQRCodeView()
			val qrCodeValue = qrCodeView.getQRCodeValueView()

			val extras: FragmentNavigator.Extras?

			if (
				rootContainer != null &&
				boxContainer != null &&
				lotColor != null &&
				qrCodeImage != null &&
				qrCodeValue != null
			) {
				extras = FragmentNavigatorExtras(
					qrCodeView to "qr_code_view",
					rootContainer to "qr_code_root_container",
					boxContainer to "qr_code_container",
					lotColor to "lot_color",
					qrCodeImage to "reservation_zone_qrcode",
					qrCodeValue to "qrCode_value"
				)

				val directions =
					ParkingSessionFragmentDirections.actionParkingSessionFragmentToReservationQRCodeExpandedFragment()

				code.style.forEach {
					when (it) {
						is QRCodeStyle.LotColor -> {
							// A colour value rejected by the directions is ignored, so navigation
							// still proceeds without it.
							try {
								directions.setLotColorHex(it.lotColor)
							} catch (ex: Exception) {
								// do nothing
							}
						}
						is QRCodeStyle.LotName -> {
							// capitalize upper-cases only the first character of the lot name.
							directions.setLotName(it.name.capitalize())
						}
					}
				}
				directions.setQrCode(code.number)
				findNavController().safelyNavigate(directions, extras)
			}
		}
	}

	override fun onError() {
	}

	override fun onSuccess(promos: ArrayList<PromotionCode>) {
		// The promos list itself is not read; the decision uses the session remembered by
		// onEnterPromo.
		binding.activeTabProgressBar.visibility = View.INVISIBLE

		parkingSession?.let {
			// Navigation happens only when priceDetail and appliedDiscounts are non-null. No
			// discounts with canStop false opens the add-promotion screen; otherwise the promotion
			// list opens. For example, empty discounts and canStop true lead to the list.
			it.priceDetail?.appliedDiscounts?.let { discounts ->
				if (discounts.isEmpty()) {
					if (!it.canStop) {
						val graphDirection =
							NavGraphDirections.actionGlobalAddPromotionFragment(it.id)
						findNavController().safelyNavigate(graphDirection)
					} else {
						findNavController().safelyNavigate(
							ParkingSessionFragmentDirections.actionParkingSessionFragmentToListPromotions(it.id)
						)
					}
				} else {
					findNavController().safelyNavigate(
						ParkingSessionFragmentDirections.actionParkingSessionFragmentToListPromotions(it.id)
					)
				}
			}
		}
	}

	override fun timeChosen(timeSelected: Long) {
		// The Long is truncated by toInt; durationOptionSelection is not set here, so it keeps its
		// earlier value.
		parkViewModel.extensionRequest.durationInMinutes = timeSelected.toInt()
		findNavController().safelyNavigate(
			ParkingSessionFragmentDirections.actionParkingSessionFragmentToExtendConfirmationFragment(
				parkViewModel.extensionRequest
			)
		)
	}

	override fun predefinedChosen(name: String, timeSelected: Long) {
		// The predefined name is unused; it behaves the same as timeChosen.
		parkViewModel.extensionRequest.durationInMinutes = timeSelected.toInt()
		findNavController().safelyNavigate(
			ParkingSessionFragmentDirections.actionParkingSessionFragmentToExtendConfirmationFragment(
				parkViewModel.extensionRequest
			)
		)
	}

	override fun onPause() {
		super.onPause()
		// The sheet is dismissed on pause, but the reference stays set until the next multi-option
		// effect replaces it.
		zoneDetailBottomDialogFragment?.dismiss()
	}
}
