/*
 * Shows the premium subscription screen. It loads offers through the activity-scoped
 * PremiumViewModel, lists the enabled ones next to user comments, and on a tap runs a purchase
 * through the injected payment service for the current market. Each tap must first pass the
 * App.isAdFreeFlow and VPN checks, then waits 2.5 s before the market branch runs. The
 * Market.CafeBazaar branch connects first and, once a token arrives, stores it and grants premium
 * locally. The Market.Myket branch purchases directly, grants premium, and posts a
 * BodyInsertPayment to the server; the LiveData result then drives a success toast, a warning or a
 * retry dialog. App.hasSubscribeFlow is the shared premium flag that skips loading and blocks
 * repeat purchases.
 */
package com.galtabex.filmyar.ui.main.premium

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import dialogs.DialogBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.galtabex.filmyar.App
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.general.enums.Market
import com.galtabex.filmyar.data.model.myapp.view.UserComment
import com.galtabex.filmyar.data.model.myserver.premium.BodyInsertPayment
import com.galtabex.filmyar.data.model.myserver.premium.ResponseInsertPayment
import com.galtabex.filmyar.data.model.myserver.premium.ResponseSubscriptions
import com.galtabex.filmyar.data.store.DataStoreManager
import com.galtabex.filmyar.databinding.DialogBinding
import com.galtabex.filmyar.databinding.FragmentPremiumBinding
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.premium.adapter.SubscriptionsAdapter
import com.galtabex.filmyar.ui.main.premium.adapter.UserCommentsAdapter
import com.galtabex.filmyar.utils.market
import com.galtabex.filmyar.viewmodel.PremiumViewModel
import dagger.hilt.android.AndroidEntryPoint
import dimens.buttonHorizontalPadding
import extensions.setButtonLoading
import extensions.setupRecyclerView
import extensions.showAndHide
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import livedata.needsLoad
import payment.PaymentService as IPayment
import payment.PaymentConnection as IPaymentConnection
import payment.PurchaseRequest
import resource.Resource

/**
 * Hilt injects the adapters, the store, the VPN flow and the payment service when the fragment
 * attaches, so every lateinit field is set before onViewCreated uses it.
 */
@AndroidEntryPoint
class PremiumFragment : Hilt_PremiumFragment<FragmentPremiumBinding>() {
    // region ViewModel

    private val viewModel: PremiumViewModel by activityViewModels()

    // endregion ViewModel

    //region Adapter
    @Inject
    lateinit var subscriptionsAdapter: SubscriptionsAdapter

    @Inject
    lateinit var userCommentsAdapter: UserCommentsAdapter

    //endregion Adapter

    // region DataStore
    @Inject
    lateinit var dataStore: DataStoreManager
    // endregion DataStore

    //region VPN
    @Inject
    lateinit var checkVpn: Flow<Boolean>
    //endregion VPN

    private var isAvailableVPN: Boolean = false

    //region iPayment
    @Inject
    lateinit var iPayment: IPayment
    private var iPaymentConnection: IPaymentConnection? = null
    //endregion iPayment

    //region Dialog
    private var loadingDialog : Dialog? = null

    /**
     * Built on the first insert failure and reused by showErrorSendOrder for every later failure,
     * together with errorDialog.
     */
    private var errorDialogBinding : DialogBinding? = null
    private var errorDialog : Dialog? = null

    /**
     * Holds the last body sent to the server, so the error dialog's retry can resend the same
     * request without rebuilding it.
     */
    private var bodyInsert : BodyInsertPayment? = null


    //endregion Dialog

    override val bindingInflater: (LayoutInflater) -> FragmentPremiumBinding = FragmentPremiumBinding::inflate

    /**
     * Sets the global premium flag and informs the host activity. The cast is unchecked, so the
     * fragment must be hosted by MainActivity or this call throws.
     */
    fun applyPremiumState() {
        App.hasSubscribeFlow.value = true
        (requireActivity() as MainActivity).updatePremiumState(true)
    }

    // region Logic
    private fun callDataIfNeed() {
        // Loads only when the state reports that it needs data and the user is not already
        // premium.
        if (viewModel.subscriptionsState.needsLoad() && !App.hasSubscribeFlow.value)
            viewModel.loadSubscriptions()
    }
    private fun clickOnSubscribe(subscriptionItem: ResponseSubscriptions.SubscriptionsItem) {
        Log.d("myLog", "clicked item: $subscriptionItem")
        // An already-premium user gets a toast and is sent back to the main screen instead of
        // buying again.
        val isSubscribe = App.hasSubscribeFlow.value
        if (isSubscribe){
            (requireActivity() as? MainActivity)?.toastVIP(getString(R.string.needSubscribe))
            findNavController().navigate(R.id.action_global_mainFragment)
            return
        }
        // Drops any previous payment connection before a new purchase flow starts.
        iPayment.disconnect()
        when (market) {
            Market.Myket -> {
                // region Check Installed Myket
                try {
                    // A NameNotFoundException means the store's package is missing, so a warning
                    // is shown and no purchase begins.
                    requireContext().packageManager.getPackageInfo(
                        "ir.mservices.market",
                        0
                    )
                } catch (_: PackageManager.NameNotFoundException) {
                    (requireActivity() as? MainActivity)?.toastWarning(getString(R.string.iF_myketApplicationIsNotInstalled))
                    return
                }
                // endregion Check Installed Myket

                // region Purchase
                deleteAdPayWithMyket(subscriptionItem)
                // endregion Purchase
            }
            Market.CafeBazaar -> {
                // region Check Installed Bazaar
                try {
                    requireContext().packageManager.getPackageInfo(
                        "com.farsitel.bazaar",
                        0
                    )
                } catch (_: PackageManager.NameNotFoundException) {
                    (requireActivity() as? MainActivity)?.toastWarning(getString(R.string.iF_bazaarApplicationIsNotInstalled))
                    return
                }
                // endregion Check Installed Bazaar

                // region Purchase
                deleteAdPayWithCafebazaar(subscriptionItem)
                // endregion Purchase
            }
            else -> {
            }
        }
    }

    private fun deleteAdPayWithCafebazaar(subscriptionItem: ResponseSubscriptions.SubscriptionsItem) {
        // The purchase starts only from initProcessSuccess, so nothing is bought before the
        // connection is ready. The returned connection is kept in iPaymentConnection.
        iPaymentConnection = iPayment.connect(
            initProcessSuccess = { cafebazaarPurchase(subscriptionItem) },
            initProcessFailed = { cafebazaarFailure() },
            disconnected = { },
        )
    }

    private fun cafebazaarPurchase(subscriptionItem: ResponseSubscriptions.SubscriptionsItem) {
        // The payload is the JSON from providePayload turned into a string and passed to the store
        // with the product id.
        val payload = providePayload(subscriptionItem).toString()
        iPayment.purchaseCafebazaar(
            requireActivity(),
            subscriptionItem.productId,
            payload,
            purchaseTokenReceived = { token -> cafebazaarTokenReceived(token) },
            connectionFailed = { cafebazaarErrorToast() },
            connectionNoAccess = { cafebazaarNoAccessToast() },
        )
    }

    /**
     * Unlike the Myket branch, this path never calls insertPayment. It stores the token, clears
     * the purchase state, grants premium and navigates home.
     */
    private fun cafebazaarTokenReceived(token: String) {
        lifecycleScope.launch {
            dataStore.setPurchaseToken(token)
            viewModel.clearPurchaseState()
            applyPremiumState()
            (requireActivity() as? MainActivity)?.toastSuccess(getString(R.string.premium_has_activated))
            findNavController().navigate(R.id.action_global_mainFragment)
        }
    }

    private fun cafebazaarNoAccessToast() {
        (requireActivity() as? MainActivity)?.toastWarning(getString(R.string.oR_bazaarPayError))
    }
    private fun cafebazaarErrorToast() {
        (requireActivity() as? MainActivity)?.toastWarning(getString(R.string.pE_bazaarConnectionFailed))
    }
    private fun cafebazaarFailure() {
        (requireActivity() as? MainActivity)?.toastWarning(getString(R.string.purchase_failed))
    }

    /**
     * The purchase is requested without a prior connect. The insert-payment observer is attached
     * right after, so the server reply is handled whenever it arrives.
     */
    private fun deleteAdPayWithMyket(subscriptionItem: ResponseSubscriptions.SubscriptionsItem) {
        val payload = providePayload(subscriptionItem).toString()
        val request = PurchaseRequest(subscriptionItem.productId, payload)

        iPayment.purchaseMyket(
            requireActivity(),
            request,
            purchaseTokenReceived = { token -> onMyketPurchaseTokenReceived(subscriptionItem, token) },
            connectionFailed = { showMyketWarningToast() },
            connectionNoAccess = { showBazaarPurchaseWarningToast() },
        )
        observeInsertPaymentIfNeed()
    }

    private fun onMyketPurchaseTokenReceived(
        subscriptionItem: ResponseSubscriptions.SubscriptionsItem,
        purchaseToken: String
    ) {
        // Premium is granted before the server answers. sendPurchaseData then posts the token, and
        // the reply is handled in handleInsertPaymentResult.
        lifecycleScope.launch {
            applyPremiumState()
            sendPurchaseData(subscriptionItem, purchaseToken)
            (requireActivity() as? MainActivity)?.toastSuccess(getString(R.string.premium_has_activated))
        }
    }

    private fun showBazaarPurchaseWarningToast() {
        (requireActivity() as? MainActivity)?.toastWarning(getString(R.string.oR_bazaarPayError))
    }

    private fun showMyketWarningToast() {
        (requireActivity() as? MainActivity)?.toastWarning(getString(R.string.pE_bazaarConnectionFailed))
    }

    private fun initSubscriptions(subscriptions: ResponseSubscriptions) {
        // Disabled offers are dropped before they reach the adapter.
        val enabledSubs = subscriptions.filter { it.isEnabled }
        subscriptionsAdapter.setData(enabledSubs)

        // Item Click Listener
        subscriptionsAdapter.setOnItemClickListener { item, view ->
            onSubscribeItemClick(item, view)
        }

        // Recycler View
        binding.rvSubscriptions.setupRecyclerView(
            LinearLayoutManager(requireContext()),
            subscriptionsAdapter,
            true
        )
    }

    fun onSubscribeItemClick(
        item: ResponseSubscriptions.SubscriptionsItem,
        view: View
    ) {
        // The tapped view stays disabled and the loading dialog stays up until a check fails or
        // the delayed callback ends. This blocks double taps in the meantime.
        view.isEnabled = false
        showLoading(true, getString(R.string.pY_willConnectApplicationShortly))
        // When App.isAdFreeFlow is false, the user is warned and the tap is cancelled.
        val isActiveFilter = App.isAdFreeFlow.value
        if (!isActiveFilter) {
            (requireActivity() as? MainActivity)?.toastWarning(getString(R.string.dS_filterActivation))
            showLoading(false)
            view.isEnabled = true
            return
        }
        // isAvailableVPN holds the last value collected from checkVpn in onViewCreated, and stays
        // false until the flow emits.
        if (isAvailableVPN) {
            (requireActivity() as? MainActivity)?.toastWarning(getString(R.string.cD_disableVPN))
            showLoading(false)
            view.isEnabled = true
            return
        }
        // The purchase flow starts 2,500 ms later on the main looper. Until then the loading
        // dialog shown above stays on screen.
        Handler(Looper.getMainLooper()).postDelayed(
            { onSubscribeDelayedClick(item, view) },
            2_500
        )
    }

    private fun onSubscribeDelayedClick(
        item: ResponseSubscriptions.SubscriptionsItem,
        view: View
    ) {
        // The dialog closes and the view is re-enabled right after clickOnSubscribe returns,
        // including after its early returns.
        clickOnSubscribe(item)
        showLoading(false)
        view.isEnabled = true
    }

    private fun initUserComments(userComments: List<UserComment>) {
        userCommentsAdapter.setData(userComments)
        binding.rvUserComments.setupRecyclerView(
            LinearLayoutManager(requireContext()),
            userCommentsAdapter,
            true
        )
    }

    private fun initViews() {
        binding.imgBack.setOnClickListener { navigateBackOnClick() }
        // Marks every child of layoutFeatures as selected.
        binding.layoutFeatures.children.forEach { it.isSelected = true }
        // Comments are read once from the current value; later changes to viewModel.userComments
        // are not observed here.
        initUserComments(viewModel.userComments.value)
    }

    private fun navigateBackOnClick() {
        findNavController().navigateUp()
    }
    // endregion Logic

    private fun retrySubscriptionsLoad(){
        // Call Data If Condition Needed
        callDataIfNeed()
    }
    private fun observeInsertPaymentIfNeed() {
        // A function reference creates a new observer object on each call. Without this guard,
        // every Myket purchase would add another observer and each result would be handled more
        // than once.
        if (viewModel.insertPaymentState.hasObservers()) return
        viewModel.insertPaymentState.observe(viewLifecycleOwner, ::handleInsertPaymentResult)
    }

    private fun handleInsertPaymentResult(response: Resource<ResponseInsertPayment>?) {
            // Loading shows the dialog. Error offers a retry. Success either finishes the purchase
            // or shows the server's warning. Null is ignored.
            when (response) {
                is Resource.Loading -> showLoading(true)

                is Resource.Error -> {
                    showLoading(false)
                    Log.d("myLog", "is Error => response.data => ${response.data}")
                    // The retry action resends the stored bodyInsert.
                    showErrorSendOrder(::retryInsertPaymentBody)
                    // Clears the state so the same error is not handled again.
                    viewModel.clearInsertPaymentState()
                }

                is Resource.Success -> {
                    showLoading(false)
                    // success must be exactly true; a null body or a null flag falls through to
                    // the warning branch.
                    val isSuccessResponse = response.data?.success == true
                    if (isSuccessResponse) {
                        lifecycleScope.launch {
                            // purchaseToken and message are optional, and each is used only when
                            // present.
                            response.data!!.purchaseToken?.let { dataStore.setPurchaseToken(it) }
                            response.data!!.message?.let { message ->
                                (requireActivity() as? MainActivity)?.toastSuccess(message)
                            }
                            applyPremiumState()
                            viewModel.clearInsertPaymentState()
                            // Navigation happens after the state is cleared, so only the updated
                            // state remains when the user leaves this screen.
                            findNavController().navigate(R.id.action_global_mainFragment)
                        }
                    } else {
                        response.data?.message?.let { message ->
                            (requireActivity() as? MainActivity)?.toastWarning(message)
                        }
                        viewModel.clearInsertPaymentState()
                    }
                    Log.d("myLog", "is Success => response.data => success=${response.data?.success}")
                }

                // A null value is ignored.
                null -> {
                }
            }
    }
    private fun retryInsertPaymentBody() {
        // Does nothing if no body has been built yet.
        bodyInsert?.let {
            viewModel.insertPayment(it)
        }
    }
    private fun observeSubscriptions() {
        // Premium users never observe the offers, which matches callDataIfNeed skipping the load
        // for them.
        if (App.hasSubscribeFlow.value) return
        viewModel.subscriptionsState.observe(viewLifecycleOwner) { response ->
            handleSubscriptionsState(response)
        }
    }

    private fun handleSubscriptionsState(r: Resource<ResponseSubscriptions>) {
        when (r) {
            is Resource.Loading -> showSubscriptionsState(true)
            is Resource.Success -> {
                // If the body is null, the list is not filled, but the loading state still turns
                // off.
                r.data?.let { initSubscriptions(it) }
                showSubscriptionsState(false)
            }
            is Resource.Error -> {
                showSubscriptionsState(false, true)
                // The retry listener is set on each error. callDataIfNeed then decides whether to
                // load again.
                binding.layoutRetry.btnRetry.setOnClickListener {
                    retrySubscriptionsLoad()
                }
            }
        }
    }

    // region Helper
    private fun providePayload(item: ResponseSubscriptions.SubscriptionsItem): JsonObject {
        // Example: an offer with newPrice 50 and duration 30 yields
        // {"price":50,"duration":30,"created_at":<current epoch ms>}, with the keys in that order.
        val createdAt = System.currentTimeMillis()
        val payload = JsonObject().apply {
            add("price", JsonPrimitive(item.newPrice))
            add("duration", JsonPrimitive(item.duration))
            add("created_at", JsonPrimitive(createdAt))
        }
        return payload
    }

    fun sendPurchaseData(item: ResponseSubscriptions.SubscriptionsItem,purchaseToken: String) {
        // Builds the body from the offer, the market name and the token, and keeps it in
        // bodyInsert for retries.
        bodyInsert = BodyInsertPayment(
            "com.example.filmyarapp",
            item.productId,
            item.newPrice,
            market.marketName,
            purchaseToken,
            item.duration
        )
        // The field was assigned on the line above, so it is non-null here.
        viewModel.insertPayment(bodyInsert!!)
    }
    private fun showErrorSendOrder(retryAction: () -> Unit) {
        // region Init Base Dialog
        if (errorDialogBinding == null) {
            // The title, message and icon are fixed when the binding is first inflated.
            errorDialogBinding = DialogBinding.inflate(layoutInflater).apply {
                DialogBuilder.setTitle(this, requireContext().getString(R.string.oops))
                DialogBuilder.setMessage(this, requireContext().getString(R.string.pB_applicationProblem))
                DialogBuilder.setIcon(this, R.drawable.img_error_connect, R.color.white_smoke)
            }
        }
        if (errorDialog == null){
            // The dialog wraps that same binding, so later calls show the existing instance.
            errorDialog = errorDialogBinding?.let { DialogBuilder.createDialog(it, false) }
        }
        // endregion Init Base Dialog

        // region Dialog Custom Requirements
        errorDialogBinding?.btnAction?.setPadding(buttonHorizontalPadding(),0,buttonHorizontalPadding(),0)
        // The positive button is bound again on every call, so a click runs the retryAction from
        // the latest failure.
        errorDialogBinding?.let { dialogBinding ->
            DialogBuilder.setPositiveButton(dialogBinding, requireContext().getString(R.string.oE_resendRequest)) {
                // launchWhenStarted holds the block until the lifecycle is at least STARTED.
                lifecycleScope.launchWhenStarted {
                    errorDialogBinding?.btnAction?.setButtonLoading(true)
                    // The button spins for one second before the retry runs and the dialog is
                    // dismissed.
                    delay(1_000)
                    // User Click Retry Btn
                    retryAction.invoke()
                    errorDialogBinding?.btnAction?.setButtonLoading(false)
                    errorDialog?.dismiss()
                }
            }
        }
        // endregion Dialog Custom Requirements

        // region Show Dialog
        errorDialog?.show()
        // endregion Show Dialog
    }

    /**
     * The message is applied only when the dialog is first built; later calls reuse that dialog
     * with its first message. A null message leaves tvMessage as inflated.
     */
    private fun showLoading(b: Boolean, message: String? = getString(R.string.please_wait) ) {
        if (b) {
            if (loadingDialog == null) {
                val creditBinding = DialogBinding.inflate(layoutInflater).apply {
                    message?.let { tvMessage.apply { text = message ; visibility = View.VISIBLE } }
                    progressBar.visibility = View.VISIBLE
                }
                loadingDialog = DialogBuilder.createAlertDialog(creditBinding, false)
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }
    @Suppress("SameParameterValue")
    private fun showSubscriptionsState(isLoading: Boolean, isFailed: Boolean = false) {
        if (isLoading) {
            // A visible retry button means the previous load failed, so the spinner goes on that
            // button instead of on the shimmer.
            if (binding.layoutRetry.btnRetry.isVisible) {
                val btn = binding.layoutRetry.btnRetry
                btn.setButtonLoading(true, btn.icon)
            } else {
                binding.shimmerSubscriptions.showAndHide(binding.rvSubscriptions, binding.layoutError)
            }
        } else {
            // Stops any retry-button spinner, then shows either the error layout or the list.
            binding.layoutRetry.btnRetry.setButtonLoading(false)
            if (isFailed) {
                binding.layoutError.showAndHide(binding.shimmerSubscriptions, binding.rvSubscriptions)
            } else {
                binding.rvSubscriptions.showAndHide(binding.shimmerSubscriptions, binding.layoutError)
            }
        }
    }

    // endregion Helper

    // region AutoCall-System
    override fun onDestroy() {
        // Disconnects the payment service when the fragment itself is destroyed, not just its
        // view.
        iPayment.disconnect()
        Log.d("myLog", "onDestroy: premium Fragment")
        super.onDestroy()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init Views
        initViews()

        // Call Data If Condition Needed
        callDataIfNeed()

        // Observe Subscriptions
        observeSubscriptions()

        // Check Vpn Connection
        lifecycleScope.launch {
            // Each emission overwrites isAvailableVPN, which onSubscribeItemClick reads later.
            checkVpn.collect { isAvailable ->
                isAvailableVPN = isAvailable
            }
        }
    }
    // endregion AutoCall-System

    // The lambda classes PremiumCallback, PremiumClickListener and PremiumSupplier call these.
    companion object {
        /**
         * Each bridge forwards to the private member of the given fragment and returns the Unit
         * result as Any.
         */
        @JvmStatic
        fun handleSubscriptionsState(fragment: PremiumFragment, r: Resource<ResponseSubscriptions>): Any =
            fragment.handleSubscriptionsState(r)

        @JvmStatic
        fun handleInsertPaymentResult(fragment: PremiumFragment, response: Resource<ResponseInsertPayment>?): Any =
            fragment.handleInsertPaymentResult(response)

        @JvmStatic
        fun retrySubscriptionsLoad(fragment: PremiumFragment, view: View): Any = fragment.retrySubscriptionsLoad()

        @JvmStatic
        fun navigateBackOnClick(fragment: PremiumFragment, view: View): Any = fragment.navigateBackOnClick()

        @JvmStatic
        fun showBazaarPurchaseWarningToast(fragment: PremiumFragment): Any = fragment.showBazaarPurchaseWarningToast()

        @JvmStatic
        fun showMyketWarningToast(fragment: PremiumFragment): Any = fragment.showMyketWarningToast()

        @JvmStatic
        fun retryInsertPaymentBody(fragment: PremiumFragment): Any = fragment.retryInsertPaymentBody()
    }
}
