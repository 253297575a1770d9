/*
 * Drives the profile screen: each settings row is wired to an action (premium screen, error-report
 * dialog, share sheet, navigation, market listing), and the screen reflects subscription status.
 * The subscription source watched depends on WHICH_MARKET: Market.Myket observes checkOrderResult
 * and Market.CafeBazaar observes activeSubscriptions, both on the activity-scoped
 * PremiumViewModel. Each result reduces to a remaining time in milliseconds. That value flows
 * through updatePremiumState and showSubscriptionInfo into showSubscriptionView, which starts a
 * CountDownTimer; its ticks rewrite the remaining-time label and its finish queries the market
 * again. The error-report dialog and its binding are created once and reused, and the submit
 * result comes back through ProfileViewModel.errorReport.
 */
package com.galtabex.filmyar.ui.main.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import dialogs.DialogBuilder.createDialog
import dialogs.DialogBuilder.setInput as setDialogInput
import dialogs.DialogBuilder.setMessage as setDialogMessage
import dialogs.DialogBuilder.setNegativeButton
import dialogs.DialogBuilder.setPositiveButton
import dialogs.DialogBuilder.setTitle as setDialogTitle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galtabex.filmyar.App
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.cafebazaar.ResponseActiveSubscriptionsCafebazaar
import com.galtabex.filmyar.data.model.general.enums.Market
import com.galtabex.filmyar.data.model.myserver.comments.BodyInsertComment
import com.galtabex.filmyar.data.model.myserver.general.ResponseInsert
import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import com.galtabex.filmyar.data.model.myserver.premium.ResponseCheckOrder
import com.galtabex.filmyar.databinding.DialogBinding
import com.galtabex.filmyar.databinding.FragmentProfileBinding
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.utils.market as WHICH_MARKET
import com.galtabex.filmyar.utils.createAndStartTimer
import com.galtabex.filmyar.utils.deviceName as deviceInfo
import com.galtabex.filmyar.viewmodel.PremiumViewModel
import com.galtabex.filmyar.viewmodel.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import formatting.localizeDigits as formatText
import resource.Resource
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess
import views.ViewUtils.setLoading as setButtonLoading
import views.ViewUtils.swapVisibility as switchVisibility

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment<FragmentProfileBinding>() {

    /**
     * Scoped to this fragment, so error-report state goes away with it; premiumViewModel is
     * activity-scoped, so purchase state and purchaseToken are shared with the activity's other
     * fragments.
     */
    private val viewModel by viewModels<ProfileViewModel>()
    val premiumViewModel by activityViewModels<PremiumViewModel>()

    /**
     * Set once an error has been shown in the report dialog; while it is true, later Success and
     * Error emissions are ignored until a Loading emission clears it.
     */
    private var errorReported = false
    /**
     * Only one countdown runs at a time: showSubscriptionView cancels the previous timer before
     * storing a new one, and onDestroyView cancels it.
     */
    private var premiumTimer: CountDownTimer? = null
    /**
     * Null until the report dialog is first opened; onErrorReportStateChanged ignores every state
     * while it is null.
     */
    private var errorReportDialogBinding: DialogBinding? = null
    private var errorReportDialog: AppCompatDialog? = null

    override val bindingInflater: (LayoutInflater) -> FragmentProfileBinding
        get() = FragmentProfileBinding::inflate

    /**
     * The timer is cancelled first so no further tick or finish callback is scheduled against a
     * view that is going away.
     */
    override fun onDestroyView() {
        premiumTimer?.cancel()
        errorReportDialog?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeErrorReport()
        // Only one subscription source is observed; Market.None registers neither, so no
        // subscription state is shown from here.
        if (WHICH_MARKET == Market.Myket) observeCheckOrder()
        else if (WHICH_MARKET == Market.CafeBazaar) observeActiveSubscriptionsCafebazaar()
    }

    private fun initViews() {
        binding.apply {
            // Each row passes its View to a private handler, and none of the handlers read it.
            premiumRow.setOnClickListener { onPremiumClicked(it) }
            errorReportRow.setOnClickListener { onErrorReportClicked(it) }
            shareRow.setOnClickListener { onShareClicked(it) }
            navigateRow.setOnClickListener { onPrivacyClicked(it) }
            otherAppsRow.setOnClickListener { onOtherAppsClicked(it) }
            navigateAltRow.setOnClickListener { onAboutClicked(it) }
            versionText.text = formatText("2.0.11-m")
        }
    }

    private fun onPremiumClicked(view: View) {
        showPremium()
    }

    private fun onErrorReportClicked(view: View) {
        showErrorReportDialog()
    }

    private fun onShareClicked(view: View) {
        shareApp()
    }

    private fun onPrivacyClicked(view: View) {
        findNavController().navigate(R.id.action_profileFragment_to_privacyFragment)
    }

    private fun onOtherAppsClicked(view: View) {
        showOtherApps(requireContext())
    }

    private fun onAboutClicked(view: View) {
        findNavController().navigate(R.id.action_profileFragment_to_aboutUsFragment)
    }

    @SuppressLint("SetTextI18n")
    private fun observeActiveSubscriptionsCafebazaar() {
        premiumViewModel.activeSubscriptions.observe(viewLifecycleOwner) {
            onActiveSubscriptionsChanged(it)
        }
    }

    /**
     * Loading emissions do nothing and Error emissions are ignored; only a Success whose data is a
     * ResponseActiveSubscriptionsCafebazaar changes the UI.
     */
    private fun onActiveSubscriptionsChanged(state: Resource<*>?) {
        binding.apply {
            if (state is ResourceLoading) {

            } else if (state is ResourceSuccess) {
                val response = state.data as? ResponseActiveSubscriptionsCafebazaar ?: return

                if (response.subscriptions != null) {
                    // Only the first subscription in the list is considered.
                    val subscriptions = response.subscriptions.firstOrNull()
                    // validUntilTimestampMsec is in milliseconds, so the difference is the
                    // milliseconds left: a value 90_000 ms after now gives 90_000, passes true to
                    // updatePremiumState and later yields 1000 ms ticks.
                    val remaining = subscriptions?.validUntilTimestampMsec!! - System.currentTimeMillis()
                    updatePremiumState(remaining > 0)
                    showSubscriptionInfo(remaining)
                } else if (response.errorDescription?.contains("no subscription found") == true) {
                    updatePremiumState(false)
                }
            }
        }
    }

    private fun observeCheckOrder() {
        premiumViewModel.checkOrderResult.observe(viewLifecycleOwner) {
            onCheckOrderChanged(it)
        }
    }

    /**
     * Only Success states carrying a ResponseCheckOrder are handled; loading and error states
     * leave the UI as it is.
     */
    private fun onCheckOrderChanged(state: Resource<*>?) {
        if (state is ResourceSuccess) {
            val response = state.data as? ResponseCheckOrder ?: return
            val isValid = response.valid == true
            if (isValid) {
                // A valid order with no expiry date returns without updating anything.
                val expireDate: Number = response.expireDate ?: return
                val expireDateTimestamp: Long = expireDate.toLong()
                // expireDate is compared in seconds: an expiry of 1_000_100 and a now of 1_000_000
                // give 100 seconds, which is passed on as 100_000 ms.
                val nowSeconds = System.currentTimeMillis() / 1000
                val remainSeconds = expireDateTimestamp - nowSeconds
                updatePremiumState(remainSeconds > 0)
                // launchWhenResumed delays starting the countdown view until the fragment is
                // resumed, and suspends again whenever it is not.
                lifecycleScope.launchWhenResumed {
                    showSubscriptionInfo(remainSeconds * 1000)
                }
            } else {
                updatePremiumState(false)
            }
        }
    }

    private fun observeErrorReport() {
        viewModel.errorReport.observe(viewLifecycleOwner) {
            onErrorReportStateChanged(it)
        }
    }

    private fun onErrorReportStateChanged(state: Resource<*>) {
        // Emissions that arrive before the dialog was ever created are dropped.
        val dialogBinding = errorReportDialogBinding ?: return
        val submitButton = dialogBinding.submitButton

        when (state) {
            is ResourceLoading -> {
                // Loading state
                setButtonLoading(submitButton, true)
                submitButton.text = getString(R.string.loading_submit)
                // A new submission clears the flag so that its result can be shown.
                errorReported = false
            }
            is ResourceSuccess -> {
                if (!errorReported) {
                    // Success state
                    setButtonLoading(submitButton, false)
                    submitButton.text = getString(R.string.submit_done)
                    // A Success without data shows the default error text; the cast below then
                    // fails and returns, so the button keeps its done label.
                    if ( state.data == null ) {
                        setDialogMessage(dialogBinding, getString(R.string.error_default))
                    }

                    // Handle success response
                    val response = state.data as? ResponseInsert ?: return

                    // status is matched as exact strings; any other value is only logged, and the
                    // dialog stays open.
                    when (response.status) {
                        "success" -> {
                            // Dismiss dialog and show success message
                            errorReportDialog?.dismiss()
                            // The success toast appears only when the server sent a message and
                            // the host is a MainActivity.
                            response.message?.let {
                                (requireActivity() as? MainActivity)?.toastSuccess(it)
                            }
                        }
                        "error" -> {
                            // Handle error response
                            submitButton.text = getString(R.string.error_submit)
                            // Falls back to the default error string when the server message is
                            // null or empty.
                            val errorMessage = if (response.message.isNullOrEmpty())
                                getString(R.string.error_default)
                            else
                                response.message

                            setDialogMessage(dialogBinding, errorMessage)
                            Log.e("myLog", "observePostComment::errorMessage: ${response.details}")
                        }
                        else -> {
                            Log.e("myLog", "observeErrorReport::else: ${response.message}:${response.details?.toString()}")
                        }
                    }
                }
            }
            is ResourceError -> {
                // Error state
                if (!errorReported) {
                    setButtonLoading(submitButton, false)
                    submitButton.text = getString(R.string.error_submit)

                    val errorMessage = if (!state.message.isNullOrEmpty())
                        state.message
                    else
                        getString(R.string.error_default)

                    setDialogMessage(dialogBinding, errorMessage)
                    // Blocks further Success and Error handling until the next Loading, so a
                    // repeated error state does not rewrite the message.
                    errorReported = true
                }
            }
        }
    }

    private fun shareApp() {
        // Builds a plain-text ACTION_SEND from share_message, formatted with the guide link and
        // then the app description, and wraps it in a chooser titled share_title.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            val appDescription = getString(R.string.app_description)
            val content = getString(
                R.string.share_message,
                getString(R.string.app_guide_link),
                appDescription
            )
            putExtra(Intent.EXTRA_TEXT, content)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_title))
        startActivity(shareIntent)
    }

    private fun showErrorReportDialog() {
        val currentBinding = errorReportDialogBinding
        // The binding and dialog are built only on the first open; later opens reuse them.
        if (currentBinding == null) {
            // Create the dialog
            errorReportDialogBinding = DialogBinding.inflate(layoutInflater).apply {
                setDialogTitle(this, getString(R.string.error_report_title))
                setDialogInput(
                    this,
                    getString(R.string.error_report_hint)
                )
            }

            // The binding was assigned just above, so it is non-null here.
            errorReportDialog = createDialog(errorReportDialogBinding!!, true)

            errorReportDialogBinding?.apply {
                // Both buttons are bound by function reference to this fragment's handlers, so the
                // dialog holds a reference to the fragment.
                setPositiveButton(
                    this,
                    getString(R.string.submit),
                    ::onErrorReportSubmitClicked
                )
                setNegativeButton(
                    this,
                    getString(R.string.cancel),
                    ::onErrorReportCancelClicked
                )
            }
        } else {
            // Reset dialog state when reusing
            currentBinding.apply {
                // On reuse, the button label left by the previous submission and the old input
                // text are reset before the dialog is shown.
                submitButton.text = getString(R.string.submit)
                commentInput.setText("") // Clear previous input
            }
        }

        errorReportDialog?.show()
        Log.d("myLog", "showErrorReportDialog()")

        // Observe the ViewModel only if necessary
        if (!viewModel.errorReport.hasActiveObservers()) {
            observeErrorReport()
        }
    }

    private fun onErrorReportSubmitClicked(view: View) {
        // String.format turns the Editable into a String; if the binding or its input is null, the
        // description becomes the text null.
        val description = String.format("%s", errorReportDialogBinding?.commentInput?.text)
        // The outcome is reported back through viewModel.errorReport and handled in
        // onErrorReportStateChanged.
        viewModel.postComment(
            BodyInsertComment(
                description,
                "com.example.filmyarapp",
                "2.0.11-m_14",
                0,
                messageType = "report",
                lang = "FA",
                androidVersion = Build.VERSION.RELEASE,
                deviceName = deviceInfo()
            )
        )
    }

    private fun onErrorReportCancelClicked(view: View) {
        errorReportDialog?.dismiss()
    }

    private fun showOtherApps(context: Context) {
        Log.d("myLog", "showOtherApps: WHICH_MARKET = $WHICH_MARKET")
        // Each market branch checks that its app is installed before launching a deep link;
        // Market.None does nothing.
        when (WHICH_MARKET) {
            Market.Myket -> {
                try {
                    // getPackageInfo throws NameNotFoundException when the market app is not
                    // installed, which leads to the warning toast.
                    context.packageManager.getPackageInfo("ir.mservices.market", 0)
                    val uriString = "myket://developer/com.example.filmyarapp"
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(uriString)
                    }
                    context.startActivity(intent)
                } catch (e: PackageManager.NameNotFoundException) {
                    (requireActivity() as? MainActivity)?.toastWarning(context.getString(R.string.app_not_installed))
                }
            }
            Market.CafeBazaar -> {
                try {
                    context.packageManager.getPackageInfo("com.farsitel.bazaar", 0)
                    val uriString = "bazaar://collection?slug=by_author&aid=YOUR_AUTHOR_ID"
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(uriString)
                        // setPackage restricts the intent to that app, so no other handler is
                        // offered.
                        setPackage("com.farsitel.bazaar")
                    }
                    context.startActivity(intent)
                } catch (e: PackageManager.NameNotFoundException) {
                    (requireActivity() as? MainActivity)?.toastWarning(context.getString(R.string.app_not_installed_other))
                }
            }
            Market.None -> {}
        }
    }

    private fun showPremium() {
        // The premium screen opens only when ad-free mode is on and no subscription is active;
        // each failed check shows its own toast and returns.
        val appIsAdFree = App.isAdFreeFlow.value
        if (appIsAdFree.not()) {
            (requireActivity() as? MainActivity)?.toastWarning(getString(R.string.error_floating_ad_free))
            return
        }
        if (App.hasSubscribeFlow.value) {
            (requireActivity() as? MainActivity)?.toastVIP(getString(R.string.error_floating_vip_already))
            return
        }
        findNavController().navigate(R.id.action_profileFragment_to_premiumFragment)
    }

    /**
     * remaining is in milliseconds. A positive value starts the countdown; zero or less sets
     * App.hasSubscribeFlow to false and switches back to premiumRow. updatePremiumState(false)
     * calls this with 0L.
     */
    fun showSubscriptionInfo(remaining: Long) {
        binding.apply {
            if (remaining > 0) {
                // The argument order of switchVisibility decides which row is shown; the two calls
                // pass the same rows in reverse order.
                if (App.hasSubscribeFlow.value) {
                    switchVisibility(subscriptionRow, premiumRow)
                } else {
                    switchVisibility(premiumRow, subscriptionRow)
                }
                showSubscriptionView(remaining)
            } else {
                App.hasSubscribeFlow.value = false
                // No remaining time, show a default state
                switchVisibility(premiumRow, subscriptionRow)
            }
        }
    }

    /**
     * Worked against the threshold below: 3_600_000 ms left gives 1000 ms ticks, while 172_800_000
     * ms left gives 60_000 ms ticks.
     */
    private fun showSubscriptionView(remaining: Long) {
        lifecycleScope.launchWhenResumed {
            binding.apply {
                switchVisibility(subscriptionRow, premiumRow)
            }
        }

        // Tick every second during the last day, otherwise every minute
        val countDownInterval = if (remaining < 86_400_000L) 1000L else 60 * 1000L

        // Any running timer is cancelled before the new one replaces it, so repeated results never
        // leave two timers updating the label.
        premiumTimer?.cancel()
        premiumTimer = createAndStartTimer(
            remaining,
            countDownInterval,
            ::onTimerTick,
            ::onSubscriptionTimerFinished
        )
    }

    /**
     * Converts the milliseconds left to whole seconds and picks a label by range. For example,
     * 5_430_000 ms is 5430 s, which is under 86400, so hours = 1 and minutes = 1830 / 60 = 30.
     * Likewise, 90_000 s gives days = 1 and hours = 3600 / 3600 = 1. Only the two largest units
     * are shown, and a zero second unit is left out.
     */
    private fun onTimerTick(millisUntilFinished: Long) {
        lifecycleScope.launchWhenResumed {
            binding.apply {
                val remainingSeconds = millisUntilFinished / 1000
                val text = when {
                    remainingSeconds <= 0 -> "منقضی شده"
                    remainingSeconds < 60 -> "کمتر از 1 دقیقه"
                    remainingSeconds < 3600 -> {
                        val minutes = remainingSeconds / 60
                        "$minutes دقیقه"
                    }
                    remainingSeconds < 86400 -> {
                        val hours = remainingSeconds / 3600
                        val minutes = (remainingSeconds % 3600) / 60
                        if (minutes > 0) {
                            "$hours ساعت و $minutes دقیقه"
                        } else {
                            "$hours ساعت"
                        }
                    }
                    else -> {
                        val days = remainingSeconds / 86400
                        val hours = (remainingSeconds % 86400) / 3600
                        if (hours > 0) {
                            "$days روز و $hours ساعت"
                        } else {
                            "$days روز"
                        }
                    }
                }
                subscriptionTimeText.text = formatText(text)
            }
        }
    }

    /**
     * Clears the premium state first. Then, only when a purchase token is held, it asks the
     * market-specific source for fresh data, whose result returns through the observer registered
     * in onViewCreated.
     */
    private fun onSubscriptionTimerFinished() {
        lifecycleScope.launchWhenResumed {
            binding.apply {
                updatePremiumState(false)
                if (premiumViewModel.purchaseToken.isNotEmpty()) {
                    when(WHICH_MARKET) {
                        Market.CafeBazaar -> {
                            // Trigger API call to refresh subscription if timer finished
                            premiumViewModel.fetchActiveSubscriptions(premiumViewModel.purchaseToken)
                        }
                        Market.Myket -> {
                            premiumViewModel.checkOrder(
                                BodyCheckOrder(
                                    purchaseToken = premiumViewModel.purchaseToken,
                                    packageName = "com.example.filmyarapp"
                                )
                            )
                        }
                        else -> {}
                    }
                }
                switchVisibility(premiumRow, subscriptionRow)
            }
        }
    }

    /**
     * Passes the flag to MainActivity when the host is one; a false flag also resets the profile
     * rows through showSubscriptionInfo(0L).
     */
    fun updatePremiumState(showIcon: Boolean) {
        (requireActivity() as? MainActivity)?.updatePremiumState(showIcon)
        if (!showIcon) showSubscriptionInfo(0L)
    }

    // The lambda classes ProfileFragmentClickListener and ProfileFragmentLambda call these.
    companion object {
        /**
         * Each wrapper takes the fragment explicitly so that callers outside it can reach the
         * private handlers; the Any result is the handler's Unit.
         */
        @JvmStatic
        fun onAboutClicked(fragment: ProfileFragment, view: View): Any = fragment.onAboutClicked(view)

        @JvmStatic
        fun onPremiumClicked(fragment: ProfileFragment, view: View): Any = fragment.onPremiumClicked(view)

        @JvmStatic
        fun onErrorReportClicked(fragment: ProfileFragment, view: View): Any = fragment.onErrorReportClicked(view)

        @JvmStatic
        fun onShareClicked(fragment: ProfileFragment, view: View): Any = fragment.onShareClicked(view)

        @JvmStatic
        fun onPrivacyClicked(fragment: ProfileFragment, view: View): Any = fragment.onPrivacyClicked(view)

        @JvmStatic
        fun onOtherAppsClicked(fragment: ProfileFragment, view: View): Any = fragment.onOtherAppsClicked(view)

        @JvmStatic
        fun onTimerTick(fragment: ProfileFragment, millisUntilFinished: Long): Any =
            fragment.onTimerTick(millisUntilFinished)

        @JvmStatic
        fun onCheckOrderChanged(fragment: ProfileFragment, state: Resource<*>?): Any = fragment.onCheckOrderChanged(state)

        @JvmStatic
        fun onErrorReportStateChanged(fragment: ProfileFragment, state: Resource<*>): Any =
            fragment.onErrorReportStateChanged(state)

        @JvmStatic
        fun onActiveSubscriptionsChanged(fragment: ProfileFragment, state: Resource<*>?): Any =
            fragment.onActiveSubscriptionsChanged(state)

        @JvmStatic
        fun onErrorReportSubmitClicked(fragment: ProfileFragment, view: View): Any = fragment.onErrorReportSubmitClicked(view)

        @JvmStatic
        fun onErrorReportCancelClicked(fragment: ProfileFragment, view: View): Any = fragment.onErrorReportCancelClicked(view)
    }
}
