/*
 * Shows a full-screen dialog that lists top matches the user can add to the device calendar. A
 * Moxy presenter drives it: the adapter forwards add, retry and close clicks, and the presenter
 * calls back setData, checkPermissions, showCalendarError and exit. Calendar read and write
 * permissions are checked before the presenter continues, and results from the system permission
 * request are routed back to presenter.permissionsGranted. Closing runs the caller's listener and
 * logs an analytics event, while the two snackbars are tracked so they can block add clicks and be
 * dismissed with the view.
 */
package com.valvorix.betting.forecasts.presentation.screen.calendar_matches

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.base.BaseMvpDialogFragment
import com.valvorix.betting.databinding.FragmentCalendarTopMatchesBinding
import com.valvorix.betting.match.presentation.adapter.CalendarTopMatchesAdapter
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.getColorFromAttr
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class CalendarTopMatchesFragment : BaseMvpDialogFragment(), CalendarTopMatchesView {

    companion object {
        /**
         * The listener is set before show() so that it is already present when onStart installs
         * the dismiss listener.
         */
        fun show(
            fragmentManager: FragmentManager,
            notShowNextTimeListener: () -> Unit,
        ): CalendarTopMatchesFragment {
            val dialogFragment = CalendarTopMatchesFragment()
            dialogFragment.notShowNextRunsListener = notShowNextTimeListener
            dialogFragment.show(fragmentManager, "calendar_top_matches_transaction")
            return dialogFragment
        }
    }

    private val viewBinding by viewBinding(FragmentCalendarTopMatchesBinding::bind)
    /**
     * The adapter is lazy, so the bound presenter::retryLoadData reference is taken only on first
     * use, from initRecycler, once the fragment exists.
     */
    private val calendarTopMatchesAdapter: CalendarTopMatchesAdapter by lazy {
        CalendarTopMatchesAdapter(
            addToCalendarListener = ::addMatchesClick,
            retryListener = presenter::retryLoadData,
            closeListener = ::closeClick
        )
    }
    private val presenter by moxyPresenter {
        inject<CalendarTopMatchesPresenter>().value
    }
    /**
     * The launcher is registered as a field initializer because the Activity Result API needs
     * registration before the fragment starts. An empty result map is skipped because reduce
     * throws on an empty collection.
     */
    private val requestPermissionsActivityResultLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isNotEmpty()) {
                // For example, {WRITE=true, READ=false} reduces to false, so the presenter is not
                // told.
                val areAllPermissionsGranted = permissions.values.reduce { isAllGranted, isGranted ->
                    isAllGranted && isGranted
                }
                if (areAllPermissionsGranted) presenter.permissionsGranted()
            }
        }
    /**
     * The listener is invoked on close and on dialog dismissal, and cleared in onDestroyView.
     */
    var notShowNextRunsListener: (() -> Unit)? = null
    /**
     * The snackbars are assigned only when first shown, so each access goes through an
     * isInitialized check.
     */
    private lateinit var calendarErrorSnackBar: Snackbar
    private lateinit var permissionsSnackBar: Snackbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL, paired with a full-screen theme.
        setStyle(0, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutInflater.from(context).inflate(R.layout.fragment_calendar_top_matches, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        analytics.event(Event.CALENDAR_POPUP.applyWithParam("show_popup_calendar"), screenAnalytics)
    }

    override fun onStart() {
        super.onStart()

        // The dialog window is only available once the dialog exists, so its full-size layout and
        // slide animation are applied here.
        with(dialog?.window) {
            this?.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            this?.setWindowAnimations(R.style.CalendarTopMatchesSlide)
        }

        // This runs whenever the dialog is dismissed, reporting the close to the caller and
        // analytics.
        dialog?.setOnDismissListener {
            notShowNextRunsListener?.invoke()
            analytics.event(Event.CALENDAR_POPUP.applyWithParam("close_popup_calendar"), screenAnalytics)
            exit()
        }
    }

    override fun onDestroyView() {
        // The adapter is detached so the RecyclerView does not keep it past the view's life.
        viewBinding.rvData.adapter = null
        if (isPermissionsSnackBarInitialized()) permissionsSnackBar.dismiss()
        if (isCalendarSnackBarInitializes()) calendarErrorSnackBar.dismiss()
        notShowNextRunsListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        requestPermissionsActivityResultLauncher.unregister()
        super.onDestroy()
    }

    override fun setData(data: List<DisplayableItem>) {
        calendarTopMatchesAdapter.setData(data)
    }

    override fun checkPermissions(isRepeatedRequest: Boolean) {
        val isPermissionsGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED

        // If both permissions are granted, the request is skipped entirely.
        if (isPermissionsGranted) {
            presenter.permissionsGranted()
        } else {
            // No rationale on a repeated request: the system dialog won't show again, so point to app settings
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR) && isRepeatedRequest) {
                showPermissionsMessage()
            } else {
                // The presenter hears about the first request only once; a repeated request that
                // still allows a rationale just relaunches the system prompt.
                if (!isRepeatedRequest) presenter.firstPermissionsRequest()
                requestPermissionsActivityResultLauncher.launch(arrayOf(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR,
                ))
            }
        }
    }

    override fun showCalendarError() {
        // Each call replaces the reference, so only the latest error snackbar is tracked.
        calendarErrorSnackBar = Snackbar
            .make(viewBinding.root, R.string.calendar_error_description, Snackbar.LENGTH_SHORT)
            .also { it.show() }
    }

    private fun showPermissionsMessage() {
        // With LENGTH_INDEFINITE the snackbar stays until dismissed; its action opens this app's
        // details page in system settings.
        permissionsSnackBar = Snackbar
            .make(
                viewBinding.root,
                R.string.calendar_permissions_description,
                Snackbar.LENGTH_INDEFINITE
            )
            .setAction(R.string.connection_error_action) {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The package URI makes ACTION_APPLICATION_DETAILS_SETTINGS target this app.
                    val uri = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }
            .setActionTextColor(getColorFromAttr(requireContext(), R.attr.clText1))
            .also { it.show() }
    }

    private fun initRecycler() {
        viewBinding.rvData.adapter = calendarTopMatchesAdapter
    }

    private fun closeClick() {
        analytics.event(Event.CALENDAR_POPUP.applyWithParam("close_popup_calendar"), screenAnalytics)
        notShowNextRunsListener?.invoke()
        exit()
    }

    private fun addMatchesClick() {
        // Add clicks are ignored while either snackbar is visible, so the permission or error flow
        // is not restarted on top of it.
        if (isCalendarSnackBarInitializes() && calendarErrorSnackBar.isShown) return
        if (isPermissionsSnackBarInitialized() && permissionsSnackBar.isShown) return
        analytics.event(Event.CALENDAR_POPUP.applyWithParam("add_match_calendar"), screenAnalytics)
        presenter.addMatchesClick()
    }

    override fun exit() {
        dismiss()
    }

    /**
     * The property reference check avoids UninitializedPropertyAccessException on the lateinit
     * fields.
     */
    private fun isPermissionsSnackBarInitialized(): Boolean = ::permissionsSnackBar.isInitialized

    private fun isCalendarSnackBarInitializes(): Boolean = ::calendarErrorSnackBar.isInitialized
}
