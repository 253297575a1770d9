/*
 * Hosts the main navigation graph and keeps the shared toolbar, bottom navigation, ad banner, VPN
 * warning and premium button in step with the current destination, reported by the nav
 * controller's destination listener. Premium status comes from the selected market. On each
 * connected emission of App.isNetworkConnected, Myket checks an order for the stored purchase
 * token and CafeBazaar queries the payment service for tokens and then active subscriptions. The
 * view-model results then reach updatePremiumState, which writes App.hasSubscribeFlow, restyles
 * the button and either hides ads or loads the native ad. Back presses go through keyboard hiding,
 * back navigation, an optional rating and comment flow, and a two-press exit. The companion object
 * repeats several of these bodies as static functions that take the activity as a parameter.
 */
package com.galtabex.filmyar.ui.main

import ads.AdsHelper
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import dialogs.DialogBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.permissionx.guolindev.PermissionX
import com.galtabex.filmyar.App
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.model.general.enums.Market
import com.galtabex.filmyar.data.model.myserver.comments.BodyInsertComment
import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import com.galtabex.filmyar.data.model.myserver.premium.ResponseCheckOrder
import com.galtabex.filmyar.data.model.myserver.general.ResponseInsert
import com.galtabex.filmyar.data.model.cafebazaar.ResponseActiveSubscriptionsCafebazaar
import com.galtabex.filmyar.data.store.DataStoreManager
import com.galtabex.filmyar.utils.extensions.launchDebounced
import com.galtabex.filmyar.utils.deviceName as getDeviceName
import com.galtabex.filmyar.utils.market as marketType
import com.galtabex.filmyar.utils.view.NotificationSettingsListener as OpenSettingsAction
import com.galtabex.filmyar.viewmodel.MainViewModel
import com.galtabex.filmyar.viewmodel.PremiumViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.galtabex.filmyar.databinding.ActivityMainBinding
import com.galtabex.filmyar.databinding.DialogBinding
import dimens.DimensUtils
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.launch
import payment.PaymentConnection
import payment.PaymentService
import resource.Resource
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess
import textformat.TextFormatter
import views.ToastType
import views.ViewUtils

/**
 * Single activity behind the nav host; most of its state lives in the fields below and is read
 * again on every destination change and back press.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    /**
     * Supplies the purchase token, commenting status and exit count flows collected here, and
     * receives the commenting status, exit count increase and token clearing written here.
     */
    @Inject
    lateinit var dataStore: DataStoreManager

    /**
     * Connected in checkCafebazaarPurchases to query purchased tokens, and disconnected in
     * onDestroy.
     */
    @Inject
    lateinit var iPayment: PaymentService

    /**
     * Gives nativeAdLoadCount, which decides whether initNativeAd starts a load, and loadNativeAd
     * with its three callbacks.
     */
    @Inject
    lateinit var ads: AdsHelper

    /**
     * Collected once, after the first arrival at homeFragment; each emitted value is passed to
     * updateVpnState.
     */
    @Inject
    lateinit var checkVPN: Flow<Boolean>

    /**
     * Holds the result of iPayment.connect and is reassigned on every pass of
     * checkCafebazaarPurchases that finds the market package installed.
     */
    private var iPaymentConnection: PaymentConnection? = null

    // Activity Data
    internal var errorDialog: BottomSheetDialog? = null
    /**
     * Rebuilt on every showStarRatingDialog call; the field keeps only the latest dialog so
     * rateInMarket and onDestroy can dismiss it.
     */
    private var ratingDialog: BottomSheetDialog? = null
    /**
     * Inflated once with the subscription-error title, message and icon, and paired with
     * errorDialog.
     */
    private var errorDialogBinding: DialogBinding? = null
    /**
     * Rebuilt on every showNegativeCommentDialog call and dismissed after a successful post.
     */
    private var negCommentDialog: BottomSheetDialog? = null
    /**
     * Read by the post-comment observer, so results always go to the most recently built comment
     * dialog.
     */
    private var negCommentDialogBinding: DialogBinding? = null
    /**
     * Changed only at the end of the delayed coroutines in enableFullscreen and disableFullscreen,
     * not when they are scheduled.
     */
    internal var isFullscreen = false
    /**
     * Mirrors dataStore.exitCount once collected. The initial 1 is odd, so until the stored value
     * arrives the rating dialog is not offered on back press.
     */
    internal var exitCount = 1
    /**
     * True only in the 5800 ms window after a first back press on home; a second press inside it
     * exits.
     */
    private var canExit = false
    /**
     * Makes collectPurchaseToken start its collector once per activity instance, although
     * checkMyketPurchases runs on every connected emission.
     */
    private var purchaseTokenCalled = false
    /**
     * Set after a comment posts successfully; held only in memory, it suppresses the rating dialog
     * for the rest of this instance.
     */
    private var userCommented = false
    /**
     * Makes VPN collection and the notification prompt start only on the first arrival at
     * homeFragment.
     */
    private var firstVisitHomeBinding = true
    private val viewModel: MainViewModel by viewModels()
    internal val premiumViewModel: PremiumViewModel by viewModels()
    var notificationPermissionDialog: BottomSheetDialog? = null

    /**
     * The four lazily resolved color lists are used by selectMovieTypeStyle and exposed through
     * the companion's create functions; each is resolved on first read.
     */
    private val bgSelectedColor: ColorStateList? by lazy { ContextCompat.getColorStateList(this, R.color.bg_selected) }
    private val bgUnselectedColor: ColorStateList? by lazy { ContextCompat.getColorStateList(this, R.color.bg_unselected) }
    private val tintSelected: ColorStateList? by lazy { ContextCompat.getColorStateList(this, R.color.tint_selected) }
    private val tintUnselected: ColorStateList? by lazy { ContextCompat.getColorStateList(this, R.color.tint_unselected) }
    /**
     * Destinations that show the bottom navigation and give vpnWarning the first of its two top
     * margins; every other destination hides the bar.
     */
    private val mainFragments by lazy {
        arrayOf(
            R.id.homeFragment,
            R.id.mylistFragment,
            R.id.commentFragment,
            R.id.downloadsFragment,
            R.id.settingsFragment,
        )
    }
    /**
     * Commenting status values that let a back press on home open the star rating dialog, together
     * with an even exitCount and no comment in this session.
     */
    private val mustCommentingStatuses by lazy { arrayOf(0, 3, 4) }

    /**
     * Updated by onDestinationChanged and read by ad visibility, fullscreen, toolbar layout and
     * back handling; it starts at homeFragment before the first destination arrives.
     */
    private var currentFragment = R.id.homeFragment
    /**
     * Mirrors dataStore.commenting. This file writes 1 after a rating of 0 to 2, 2 after a rating
     * of 3 to 5 or an opened market page, and 3 after a successful comment.
     */
    internal var commenting = 0
    /**
     * Set by either of the first two native ad callbacks; once true, initNativeAd only swaps
     * visibility and starts no new load.
     */
    private var smallAdNativeIsShow = false
    // The premium button's shake loop is posted and removed through this one handler, since a
    // handler removes only the callbacks posted through itself.
    private val shakeHandler = Handler(Looper.getMainLooper())
    /**
     * Assigned in initViews only when the binding exists; showPremium and onBackAction read it and
     * would throw if it were never set.
     */
    private lateinit var navHost: NavHostFragment

    /**
     * Null whenever the binding is null.
     */
    val searchEditText: TextInputEditText?
        get() = binding?.etSearch


    /**
     * Each read returns a new lambda that inflates ActivityMainBinding from the given inflater.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding
        get() = { layoutInflater: LayoutInflater ->
            ActivityMainBinding.inflate(layoutInflater)
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Assigns navHost and wires navigation; the coroutines launched below run later, once the
        // lifecycle reaches the state each one waits for.
        initViews()

        checkCommenting()
        checkExitCount()
        // Each connected emission re-runs the market's purchase check, which can reach the result
        // observers registered just below.
        checkNetwork()
        collectHasSubscribe()

        when (marketType) {
            Market.Myket -> {
                observeCheckOrder()
            }

            Market.CafeBazaar -> {
                observeActiveSubscriptionsCafebazaar()
            }

            else -> {}
        }

    }

    /**
     * CafeBazaar path: connect to the payment service, query purchased tokens, then take one of
     * two routes. With no token it loads ads. With a token it stores the first one and fetches
     * active subscriptions, whose result observeActiveSubscriptionsCafebazaar handles.
     */
    internal fun checkCafebazaarPurchases() {
        val address = "com.farsitel.bazaar"
        // Returns before connecting when the market package is not installed, so this path neither
        // loads ads nor changes premium state.
        try {
            packageManager.getPackageInfo(address, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }

        // Three callbacks: connection success starts the token query, connection failure shows a
        // warning toast, and the third does nothing.
        iPaymentConnection = iPayment.connect(
            {
                iPayment.queryPurchasedTokens(
                    { tokens ->
                        if (tokens.isEmpty()) {
                            Log.d("myLog", "initAds from checkCafebazaarPurchases: tokens.isEmpty()")
                            initAds()
                        } else {
                            // Kept in the view model so the retry in the error dialog can fetch
                            // active subscriptions again with the same token.
                            premiumViewModel.purchaseToken = tokens.first()
                            lifecycleScope.launch {
                                premiumViewModel.fetchActiveSubscriptions(premiumViewModel.purchaseToken)
                            }
                        }
                    },
                    { throwable ->
                        lifecycleScope.launchWhenStarted {
                            throwable.message?.let { toastWarning(it) }
                        }
                        Log.d("myLog", "checkCafebazaarPurchases:queryFailed: " + throwable.message)
                        // On query failure ads are loaded only when no subscription is already
                        // known.
                        if (!App.hasSubscribeFlow.value) {
                            Log.d("myLog", "initAds from checkCafebazaarPurchases: !hasSubscribe")
                            initAds()
                        }
                    }
                )
            },
            { _ ->
                toastWarning(getString(R.string.cafebazaar_connection_error))
            },
            { }
        )
    }

    /**
     * Defers the token collection until the activity is started; collectPurchaseToken itself
     * ignores every call after the first.
     */
    internal fun checkMyketPurchases() {
        lifecycleScope.launchWhenStarted {
            collectPurchaseToken()
        }
    }

    /**
     * Resets the premium button out of loading, then shows the subscription-error dialog. Binding
     * and dialog are created on first use, and the retry button is set again on each call so it
     * runs this call's retryAction.
     */
    private fun showErrorActiveSubscription(retryAction: () -> Unit) {
        binding?.let {
            ViewUtils.setLoading(
                it.btnPremium,
                false,
                ContextCompat.getDrawable(this, R.drawable.ic_diamond_outstroke),
                4
            )
        }

        if (errorDialogBinding == null) {
            val dialogBinding = DialogBuilder.inflate(this)
            DialogBuilder.setTitle(dialogBinding, getString(R.string.subscription_error_check_title))
            DialogBuilder.setMessage(dialogBinding, getString(R.string.subscription_error_check_message_main))
            DialogBuilder.setIcon(dialogBinding, R.drawable.ic_error, R.color.mediumRed)
            errorDialogBinding = dialogBinding
        }

        if (errorDialog == null) {
            errorDialog = errorDialogBinding?.let { DialogBuilder.createDialog(it, false) }
        }


        // Both padding values come from the same dimension, so the positive button gets equal left
        // and right padding.
        errorDialogBinding?.apply {
            val desiredDialogWidthPx = DimensUtils.dialogHorizontalPadding()

            val horizontalPaddingPx = DimensUtils.dialogHorizontalPadding()

            val positiveButton = this.btnPositive
            positiveButton.setPadding(
                desiredDialogWidthPx,
                0,
                horizontalPaddingPx,
                0
            )

            DialogBuilder.setPositiveButton(this, getString(R.string.retry)) {
                // Retry waits for the started state, dismisses the dialog, then runs the action,
                // which may show this same dialog again on another error.
                lifecycleScope.launchWhenStarted {
                    errorDialog?.dismiss()
                    retryAction.invoke()
                }
            }
            // INVISIBLE keeps the close button's space in the layout while leaving retry as the
            // only button shown.
            this.btnClose.visibility = View.INVISIBLE

            errorDialog?.show()
        }
    }


    /**
     * Sets the click action on the films or series button; MovieType.All sets nothing.
     */
    fun setOnHomeMovieTypesClickListener(movieType: MovieType, onWork: () -> Unit) {
        when (movieType) {
            MovieType.Film -> {
                binding?.btnFilms?.setOnClickListener { onWork.invoke() }
            }

            MovieType.All -> {
            }

            MovieType.Series -> {
                binding?.btnSeries?.setOnClickListener { onWork.invoke() }
            }
        }
    }

    /**
     * For MovieType.Series, btnSeries gets the selected colors and loses its listener, while
     * btnFilms gets the unselected colors and a click on it invokes the callback. MovieType.Film
     * is the mirror case, and MovieType.All changes neither button.
     */
    fun selectMovieTypeStyle(movieType: MovieType, btnUnselectedOnClickListener: () -> Unit) {
        binding?.apply {
            val (btnSelected, btnUnselected) = when (movieType) {
                MovieType.All -> null to null
                MovieType.Series -> btnSeries to btnFilms
                MovieType.Film -> btnFilms to btnSeries
            }
            btnSelected?.apply {
                backgroundTintList = bgSelectedColor
                setTextColor(tintSelected)
                iconTint = tintSelected
                // Clearing the listener leaves the selected button inert.
                setOnClickListener(null)
            }
            btnUnselected?.apply {
                backgroundTintList = bgUnselectedColor
                setTextColor(tintUnselected)
                iconTint = tintUnselected
                setOnClickListener { btnUnselectedOnClickListener.invoke() }
            }
        }
    }

    /**
     * Writes App.hasSubscribeFlow first so checkAdsVisibility and the flow collector see the new
     * value. Then it restyles the premium button. The true path hides ads and stops the shake
     * loop; the false path starts the loop and loads the native ad. Ad container visibility is
     * settled at the end either way.
     */
    fun updatePremiumState(boolean: Boolean) {
        App.hasSubscribeFlow.value = boolean

        binding?.let { activityMainBinding ->
            val myAppPremium = activityMainBinding.btnPremium

            if (boolean) {

                myAppPremium.apply {
                    ViewUtils.setLoading(
                        this,
                        false,
                        ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_diamond),
                        4
                    )
                    icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_diamond)
                    text = getString(R.string.vip_mode)
                    setTextColor(ContextCompat.getColor(context, R.color.tint_selected))
                    ViewCompat.setBackgroundTintList(
                        this,
                        ContextCompat.getColorStateList(context, R.color.bg_vip)
                    )
                }
                // The final checkAdsVisibility call also returns GONE here, since the subscription
                // flag is now true.
                deleteAds()

                // Stop the repeating shake started for the non-premium state
                val handler = shakeHandler
                // The view tag is the only link to the running shake runnable, which both branches
                // share.
                val runnable = myAppPremium.getTag(R.id.uniqueMyApp8000) as? Runnable
                runnable?.let {
                    myAppPremium.clearAnimation()
                    myAppPremium.setTag(R.id.uniqueMyApp8000, null)
                    // Passes the same runnable instance that was posted, so the next repost is
                    // removed.
                    handler.removeCallbacks(it)
                }
            } else {
                myAppPremium.apply {
                    // Shake the button every 8 seconds to draw attention to the premium offer
                    val animation: Animation = TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f)
                    // Moves 10 px to the right and back: 100 ms per pass and 5 repeats in REVERSE
                    // mode give 6 passes, about 600 ms of shaking per cycle.
                    animation.duration = 100L
                    animation.repeatCount = 5
                    animation.repeatMode = Animation.REVERSE
                    val handler = shakeHandler
                    // Reposts itself after every shake, so the loop keeps going until its
                    // callbacks are removed from shakeHandler.
                    val shakeRunnable = object : Runnable {
                        override fun run() {
                            startAnimation(animation)
                            handler.postDelayed(this, 8000L)
                        }
                    }
                    // Removing the previous loop first keeps repeated non-premium updates from
                    // stacking several loops on one button.
                    val previousRunnable = getTag(R.id.uniqueMyApp8000) as? Runnable
                    if (previousRunnable != null) {
                        clearAnimation()
                        handler.removeCallbacks(previousRunnable)
                    }
                    setTag(R.id.uniqueMyApp8000, shakeRunnable)
                    // The first shake comes 8000 ms after this call, not at once.
                    handler.postDelayed(shakeRunnable, 8000L)

                    ViewUtils.setLoading(
                        this,
                        false,
                        ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_diamond_outstroke),
                        4
                    )
                    icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_diamond_outstroke)
                    text = getString(R.string.unlock_all)
                    setTextColor(ContextCompat.getColor(context, R.color.tint_unselected))
                    ViewCompat.setBackgroundTintList(
                        this,
                        ContextCompat.getColorStateList(context, R.color.bg_unlock)
                    )
                }
                Log.d("myLog", "initAds from updatePremiumState")

                // Every non-premium update calls initAds; once an ad has shown, that only swaps
                // views again.
                initAds()
            }
        }
        // Outside the premium branch, the container stays hidden on the player and downloads
        // destinations.
        checkAdsVisibility()
    }

    /**
     * Hides the ad container when subscribed or on the player or downloads destination. For
     * example, on homeFragment without a subscription it is VISIBLE.
     */
    private fun checkAdsVisibility() {
        binding?.adsContainer?.visibility =
            if (App.hasSubscribeFlow.value || currentFragment == R.id.moviePlayerFragment
                || currentFragment == R.id.downloadsFragment
            ) View.GONE else View.VISIBLE
    }

    /**
     * Only hides the container; loaded ad views are left as they are.
     */
    private fun deleteAds() {
        binding?.adsContainer?.let { ViewUtils.gone(it) }
    }

    /**
     * Clears the stored token in a coroutine, while the subscription flag and the view model token
     * are cleared at once; it then loads ads. The button is not restyled here, so callers pair it
     * with updatePremiumState(false).
     */
    internal fun expireSubscribe() {
        lifecycleScope.launch {
            dataStore.setPurchaseToken("")
            Log.d("myLog", "expireSubscribe: clear Purchase Token")
        }
        App.hasSubscribeFlow.value = false
        premiumViewModel.purchaseToken = ""
        Log.d("myLog", "initAds from expireSubscribe")
        initAds()
    }

    /**
     * Runs only on API 33 and up, where POST_NOTIFICATIONS is a runtime permission; on older
     * versions nothing happens and the callback is not invoked.
     */
    private fun requestNotificationPermission(onNotRequestFinish: (() -> Unit)? = null) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionX.init(this).permissions(permission)
                .onForwardToSettings { _, _ ->
                    val dialogBinding = DialogBuilder.inflate(this)
                    DialogBuilder.setTitle(dialogBinding, getString(R.string.cooperation_in_receiving_dialog))
                    DialogBuilder.setMessage(dialogBinding, getString(R.string.notification_permission_denied_message))
                    DialogBuilder.setIcon(dialogBinding, R.drawable.ic_notification, R.color.secondaryColor)
                    val dialog = DialogBuilder.createDialog(dialogBinding, true)
                    DialogBuilder.setPositiveButton(
                        dialogBinding,
                        getString(R.string.settings),
                        OpenSettingsAction(this, dialog)
                    )
                    DialogBuilder.setNegativeButton(dialogBinding, getString(R.string.no_thanks)) {
                        dialog.dismiss()
                    }
                    dialog.show()
                }.request { allGranted, _, _ ->
                    if (allGranted && onNotRequestFinish != null) {
                        try {
                            onNotRequestFinish.invoke()
                        } catch (e: Exception) {
                            Log.e("myLog", "requestNotificationPermission: ", e)
                        }
                    }
                }
        }
    }

    /**
     * Builds a new dialog on each call and replaces the stored reference; showHomeNoticeDialog
     * checks that reference to avoid showing two dialogs at once.
     */
    fun showNotificationPermissionDialog(
        message: String = getString(R.string.notification_permission_message),
        onContinue: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ) {
        val dialogBinding = DialogBuilder.inflate(this)
        DialogBuilder.setTitle(dialogBinding, getString(R.string.cooperation_in_receiving_dialog))
        DialogBuilder.setMessage(dialogBinding, message)
        DialogBuilder.setIcon(dialogBinding, R.drawable.ic_notification, R.color.secondaryColor)
        notificationPermissionDialog = DialogBuilder.createDialog(dialogBinding, true)
        DialogBuilder.setPositiveButton(dialogBinding, getString(R.string.next)) {
            // Requests the permission only if it is still missing; the dialog is dismissed either
            // way, and onContinue runs only after a full grant.
            if (!ViewUtils.hasNotificationPermission(this)) {
                requestNotificationPermission(onContinue)
            }
            notificationPermissionDialog?.dismiss()
        }
        // "No thanks" and the close button do the same thing: run onFinish, then dismiss.
        DialogBuilder.setNegativeButton(dialogBinding, getString(R.string.no_thanks)) {
            onFinish?.invoke()
            notificationPermissionDialog?.dismiss()
        }
        dialogBinding.btnClose.setOnClickListener {
            onFinish?.invoke()
            notificationPermissionDialog?.dismiss()
        }
        notificationPermissionDialog?.show()
    }

    /**
     * Does nothing while the network flag is false. Otherwise, after the debounced launch, it
     * shows the warning for an active VPN and schedules its animated hide with 8000 ms passed to
     * launchDebounced; an inactive VPN shows nothing.
     */
    internal fun updateVpnState(isVpnActive: Boolean) {
        if (!App.isNetworkConnected.value) return
        launchDebounced(104, lifecycleScope, 1000L) {
            binding?.let { activityMainBinding ->
                if (isVpnActive) {
                    ViewUtils.showAnimated(activityMainBinding.vpnWarning)

                    launchDebounced(105, lifecycleScope, 8000L) {
                        ViewUtils.hideAnimated(activityMainBinding.vpnWarning, 150L, 2)
                    }
                }
            }
        }
    }

    /**
     * Expression body: returns the binding after setup, or null with no setup at all when the
     * binding is missing.
     */
    private fun initViews() = binding?.apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Autofill exclusion needs API 26 (O) and up, so older versions skip it.
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        // The cast throws if the container holds any fragment other than a NavHostFragment.
        navHost = supportFragmentManager.findFragmentById(R.id.navHostMainFragment) as NavHostFragment

        btnPremium.setOnClickListener {
            showPremium()
        }

        bottomNavigation.apply {
            // Sets the bottom padding to 0 and returns the insets, so system insets do not add
            // bottom padding to the bar.
            setOnApplyWindowInsetsListener { view, insets ->
                view.updatePadding(bottom = 0)
                insets
            }

            setupWithNavController(navHost.navController)

            // An empty reselect listener makes tapping the current tab again do nothing.
            setOnNavigationItemReselectedListener { }
        }

        navHost.navController.addOnDestinationChangedListener { _, destination, _ ->
            onDestinationChanged(destination)
        }

        // Starts with bars shown after the default 500 ms delay.
        disableFullscreen()
    }

    /**
     * Restores system bars and normal window fitting. The immediate form skips the 500 ms delay
     * and is used when leaving the player.
     */
    private fun disableFullscreen(immediate: Boolean = false) {
        lifecycleScope.launchWhenStarted {
            if (!immediate) delay(500)
            WindowCompat.setDecorFitsSystemWindows(window, true)
            WindowInsetsControllerCompat(window, window.decorView)
                .show(WindowInsetsCompat.Type.systemBars())

            isFullscreen = false
        }
    }

    /**
     * Runs for every destination change: records the id, does the one-time home setup, then
     * updates fullscreen and the shared views.
     */
    private fun onDestinationChanged(destination: NavDestination) {
        currentFragment = destination.id
        if (currentFragment == R.id.homeFragment && firstVisitHomeBinding) {
            firstVisitHomeBinding = false

            collectCheckVpn()
            checkNotificationPermission()
        }

        updateFullscreenStatus()
        checkViewsVisibilityOnChangeDestination()
    }

    /**
     * Only moviePlayerFragment is fullscreen; the flags stop a second enable or disable when the
     * state already matches.
     */
    private fun updateFullscreenStatus() {
        when (currentFragment) {
            R.id.moviePlayerFragment -> {
                if (!isFullscreen) enableFullscreen()
            }

            else -> {
                if (isFullscreen) disableFullscreen(true)
            }
        }
    }

    /**
     * Waits 500 ms, then lets content draw behind hidden system bars, which a swipe brings back
     * for a short time.
     */
    private fun enableFullscreen() {
        lifecycleScope.launchWhenStarted {
            delay(500)

            WindowCompat.setDecorFitsSystemWindows(window, false)
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            isFullscreen = true
        }
    }

    /**
     * Sets bottom bar visibility, the VPN warning margin, ad visibility and toolbar contents for
     * currentFragment.
     */
    private fun checkViewsVisibilityOnChangeDestination() {
        binding?.apply {
            bottomNavigation.visibility =
                if (mainFragments.contains(currentFragment)) View.VISIBLE else View.GONE
            // Only applies when the params are MarginLayoutParams; otherwise the safe cast makes
            // null the value assigned back.
            vpnWarning.layoutParams = (vpnWarning.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin =
                    if (mainFragments.contains(currentFragment)) {
                        resources.getDimensionPixelSize(R.dimen._37sdp)
                    } else resources.getDimensionPixelSize(R.dimen._39sdp)
            }
            checkAdsVisibility()
            when (currentFragment) {
                R.id.homeFragment -> {
                    ViewUtils.gone(etSearch, tvTitle)
                    ViewUtils.visible(btnFilms, btnSeries, btnPremium)
                    ViewUtils.showAnimated(toolbarLayout)
                    // Shows the home notice only while it is enabled and App.homeDialogShown is
                    // still false.
                    if (App.homeDialog.enable == true && !App.homeDialogShown) {
                        showHomeNoticeDialog()
                    }
                }

                R.id.mylistFragment -> {
                    ViewUtils.gone(btnFilms, btnSeries, tvTitle)
                    ViewUtils.visible(etSearch, btnPremium)
                    ViewUtils.showAnimated(toolbarLayout)
                }

                // These three destinations share one layout, a text title in place of the search
                // field and the type buttons, with the title chosen per destination.
                R.id.settingsFragment, R.id.commentFragment, R.id.downloadsFragment -> {
                    ViewUtils.gone(btnFilms, btnSeries, etSearch)
                    tvTitle.text = when (currentFragment) {
                        R.id.settingsFragment -> getString(R.string.settings_fragment_page_title)
                        R.id.commentFragment -> getString(R.string.user_comment)
                        R.id.downloadsFragment -> getString(R.string.download_fragment_page_title)
                        else -> ""
                    }
                    ViewUtils.visible(tvTitle, btnPremium)
                    ViewUtils.showAnimated(toolbarLayout)
                }

                else -> lifecycleScope.launchWhenStarted { bottomNavigation.visibility = View.GONE }
            }
        }
    }

    /**
     * Returns while the notification dialog is showing without setting App.homeDialogShown, so the
     * notice is tried again on a later visit to home.
     */
    private fun showHomeNoticeDialog() {
        val isOpenedDialog = notificationPermissionDialog?.isShowing == true
        if (isOpenedDialog) {
            return
        }

        val dialogBinding = DialogBuilder.inflate(this)
        val dialog = DialogBuilder.createAlertDialog(dialogBinding, true)
        val homeDialog = App.homeDialog
        homeDialog.title?.let { DialogBuilder.setTitle(dialogBinding, it) }
        homeDialog.message?.let { DialogBuilder.setMessage(dialogBinding, it) }
        // The dialog is made non-cancelable only in this branch, where a dismissing button is
        // added.
        homeDialog.buttonText?.let { btnText ->
            dialog.setCancelable(false)
            DialogBuilder.setPositiveButton(dialogBinding, btnText) {
                dialog.dismiss()
            }
        }
        dialog.show()
        App.homeDialogShown = true
    }

    /**
     * Asks for a star rating on back press. Ratings of 0 to 2 save status 1 and open the comment
     * dialog, and 3 to 5 save status 2 and open the market page. For example, 2 leads to the
     * comment dialog and 4 to the market.
     */
    private fun showStarRatingDialog() {

        // Local var captured by the listener and the submit lambda; it holds the last rating the
        // bar reported.
        var userRating = 0
        val dialogBinding = DialogBuilder.inflate(this)
        DialogBuilder.setTitle(dialogBinding, getString(R.string.exit))
        DialogBuilder.setMessage(dialogBinding, getString(R.string.exit_dialog_message))
        DialogBuilder.setIcon(dialogBinding, R.drawable.ic_like, R.color.secondaryColor)
        dialogBinding.ratingBar.setOnRatingChangeListener { rating ->
            userRating = rating
            // Submit stays disabled, at half alpha, until a rating above 0 is picked.
            dialogBinding.btnPositive.isEnabled = rating > 0
            dialogBinding.btnPositive.alpha =
                if (dialogBinding.btnPositive.isEnabled) 1.0f else 0.5f
        }
        with(dialogBinding) {
            // Sets the starting button state from the bar's initial rating, before any change is
            // reported.
            btnPositive.isEnabled = ratingBar.rating > 0
            btnPositive.alpha =
                if (btnPositive.isEnabled) 1.0f else 0.5f
            ratingLayout.visibility = View.VISIBLE
        }
        ratingDialog = DialogBuilder.createDialog(dialogBinding, true)
        DialogBuilder.setPositiveButton(dialogBinding, getString(R.string.submit)) {
            // A value outside 0..5 matches no branch, but the dialog is still dismissed below.
            when (userRating) {
                in 0..2 -> {
                    lifecycle.coroutineScope.launch { dataStore.saveCommentingStatus(1) }
                    showNegativeCommentDialog(userRating)
                }

                in 3..5 -> {
                    lifecycle.coroutineScope.launch { dataStore.saveCommentingStatus(2) }
                    rateInMarket()
                }
            }
            ratingDialog?.dismiss()
        }
        // The negative button finishes the app at once, saving no status.
        DialogBuilder.setNegativeButton(dialogBinding, getString(R.string.exit)) { exit() }
        ratingDialog?.show()

        Log.d("myLog", "showExitDialog()")
    }

    /**
     * Builds a fresh comment dialog and stores it in the fields the post observer reads. It sends
     * the text typed by the user with the star rating given.
     */
    private fun showNegativeCommentDialog(starValue: Int) {
        val dialogBinding = DialogBuilder.inflate(this)
        DialogBuilder.setTitle(dialogBinding, getString(R.string.exit_dialog_title))
        val commentHint = getString(R.string.exit_dialog_comment_hint)
        dialogBinding.etInput.apply {
            hint = commentHint
            visibility = View.VISIBLE
            // Clears a shown error as soon as the input gets focus again.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) dialogBinding.etInput.error = null
            }
        }
        negCommentDialogBinding = dialogBinding
        negCommentDialog = DialogBuilder.createDialog(dialogBinding, true)
        negCommentDialogBinding?.apply {
            DialogBuilder.setPositiveButton(this, getString(R.string.sending)) {
                viewModel.postComment(
                    BodyInsertComment(
                        commentText = negCommentDialogBinding?.etInput?.text.toString(),
                        packageName = "com.example.filmyarapp",
                        version = "2.0.12-m_15",
                        rating = starValue,
                        messageType = "comment",
                        lang = "FA",
                        androidVersion = Build.VERSION.RELEASE,
                        deviceName = getDeviceName()
                    )
                )
            }

            DialogBuilder.setNegativeButton(this, getString(R.string.exit)) { exit() }
        }

        negCommentDialog?.show()

        Log.d("myLog", "showNegativeCommentDialog()")

        // The observer is registered only once per activity, even when this dialog is built again.
        if (!viewModel.postCommentResult.hasObservers())
            observePostComment()
    }

    /**
     * Reflects the post state on the dialog's send button. On success it records status 3 and
     * closes the dialog; on errors it shows the message, or the server error string when none is
     * given.
     */
    private fun observePostComment() {
        viewModel.postCommentResult.observe(this) { resource ->
            negCommentDialogBinding?.let { dialogBinding ->
                val sendButton = dialogBinding.btnPositive
                when (resource) {
                    is ResourceLoading -> {
                        ViewUtils.setLoading(sendButton, true, null, 6)
                        sendButton.text = getString(R.string.please_wait)
                    }

                    is ResourceSuccess -> {
                        ViewUtils.setLoading(sendButton, false, null, 6)
                        sendButton.text = getString(R.string.sending)
                        val res = resource.data
                        if (res == null) {
                            negCommentDialogBinding?.let {
                                DialogBuilder.showError(it, getString(R.string.server_error))
                            }
                        } else if (res.status == "success") {
                            userCommented = true
                            lifecycle.coroutineScope.launch { dataStore.saveCommentingStatus(3) }
                            negCommentDialog?.dismiss()
                            res.message?.let { toastSuccess(it) }
                        } else if (res.status == "error") {
                            sendButton.text = getString(R.string.error_message)
                            val errorMessage =
                                if (!res.message.isNullOrEmpty()) res.message else getString(R.string.server_error)
                            negCommentDialogBinding?.let { DialogBuilder.showError(it, errorMessage) }
                            Log.e(
                                "myLog",
                                "observePostComment::errorMessage: ${res.details}"
                            )
                        } else {
                            Log.e(
                                "myLog",
                                "observePostComment::else: ${res.message}:${res.details}"
                            )
                        }
                    }

                    is ResourceError -> {
                        ViewUtils.setLoading(sendButton, false, null, 6)
                        sendButton.text = getString(R.string.error_message)
                        val errorMessage =
                            if (!resource.message.isNullOrEmpty()) resource.message else getString(R.string.server_error)
                        negCommentDialogBinding?.let { DialogBuilder.showError(it, errorMessage) }
                    }

                }
            }
        }
    }

    /**
     * Every toast helper draws into binding.toastContainer and does nothing when the binding is
     * null.
     */
    fun toastSuccess(message: String, duration: Long = 3000L) {
        binding?.let { activityMainBinding ->
            ViewUtils.showSuccessToast(activityMainBinding.toastContainer, message, duration)
        }
    }

    fun toastVIP(message: String, duration: Long = 3000L) {
        binding?.toastContainer?.let {
            ViewUtils.showToast(it, message, ToastType.VIP, duration, 80)
        }
    }

    fun toastError(message: String, duration: Long = 3000L) {
        binding?.let { activityMainBinding ->
            ViewUtils.showErrorToast(activityMainBinding.toastContainer, message, duration)
        }
    }

    fun toastWarning(message: String, duration: Long = 3000L) {
        binding?.let { activityMainBinding ->
            ViewUtils.showWarningToast(activityMainBinding.toastContainer, message, duration)
        }
    }

    fun toastInfo(message: String, duration: Long = 3000L) {
        binding?.let { activityMainBinding ->
            ViewUtils.showInfoToast(activityMainBinding.toastContainer, message, duration)
        }
    }

    /**
     * Used only by the back-press flow, with a 6000 ms duration.
     */
    private fun toastExit(message: String, duration: Long) {
        binding?.let { activityMainBinding ->
            ViewUtils.showExitToast(activityMainBinding.toastContainer, message, duration)
        }
    }

    /**
     * Opens premiumFragment only when the network flag is true and no subscription is active; each
     * of the other cases gets a toast instead.
     */
    private fun showPremium() {
        if (!App.isNetworkConnected.value) {
            toastWarning(getString(R.string.vpn_is_active))
            return
        }
        if (App.hasSubscribeFlow.value) {
            toastVIP(getString(R.string.has_premium))
            return
        }
        navHost.navController.navigate(R.id.premiumFragment, null, null)
    }

    /**
     * Returns true only after the market's rating intent has started, and records status 2 and
     * dismisses the rating dialog at that point. A missing package, Market.None or any exception
     * returns false; showToastOnError false keeps the missing-package warning quiet.
     */
    private fun rateInMarket(showToastOnError: Boolean = true): Boolean {
        try {
            if (!App.isNetworkConnected.value) {
                toastWarning(getString(R.string.vpn_is_active))
                return false
            }

            when (marketType) {
                Market.Myket -> {
                    val address = "ir.mservices.market"
                    var have = false
                    // Installation is checked by looking up the package; NameNotFoundException
                    // leaves have false.
                    try {
                        packageManager.getPackageInfo(address, 0)
                        have = true
                    } catch (e: PackageManager.NameNotFoundException) {
                    }

                    if (have) {
                        val bazaarIntent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("myket://comment?id=com.example.filmyarapp")
                        }
                        startActivity(bazaarIntent)
                        lifecycle.coroutineScope.launch { dataStore.saveCommentingStatus(2) }
                        ratingDialog?.dismiss()
                        return true
                    } else {
                        if (showToastOnError) {
                            toastWarning(getString(R.string.myket))
                        }
                    }
                }

                Market.CafeBazaar -> {
                    val address = "com.farsitel.bazaar"
                    var have = false
                    try {
                        packageManager.getPackageInfo(address, 0)
                        have = true
                    } catch (e: PackageManager.NameNotFoundException) {
                    }

                    // This branch uses ACTION_EDIT and pins the intent to the market package with
                    // setPackage.
                    if (have) {
                        val intent = Intent(Intent.ACTION_EDIT).apply {
                            data = Uri.parse("bazaar://details?id=com.example.filmyarapp")
                            setPackage("com.farsitel.bazaar")
                        }
                        startActivity(intent)
                        lifecycle.coroutineScope.launch { dataStore.saveCommentingStatus(2) }
                        ratingDialog?.dismiss()
                        return true
                    } else {
                        if (showToastOnError) {
                            toastWarning(getString(R.string.cafebazaar))
                        }
                    }
                }

                Market.None -> {}
            }

        } catch (e: Exception) {
            when (marketType) {
                Market.Myket -> {
                    toastError(getString(R.string.install_myket))
                }

                Market.CafeBazaar -> {
                    toastError(getString(R.string.install_cafebazaar))
                }

                Market.None -> {}
            }

        }

        return false
    }

    /**
     * Launched once, from the first home visit; each emission calls updateVpnState.
     */
    private fun collectCheckVpn() {
        lifecycleScope.launchWhenStarted {
            checkVPN.collectLatest { isVpnActive ->
                updateVpnState(isVpnActive)
            }
        }
    }

    private fun checkNotificationPermission() {
        if (!ViewUtils.hasNotificationPermission(this)) {
            showNotificationPermissionDialog()
        }
    }

    /**
     * Runs at most once per instance. Each emitted token then takes one of two routes. An empty
     * token loads ads. A non-empty one is stored in the view model and checked through checkOrder,
     * whose result observeCheckOrder handles.
     */
    internal fun collectPurchaseToken() {
        if (purchaseTokenCalled) return

        purchaseTokenCalled = true
        lifecycleScope.launchWhenStarted {
            dataStore.purchaseToken.collect { token ->
                if (token.isEmpty()) {
                    initAds()
                } else {
                    premiumViewModel.purchaseToken = token
                    premiumViewModel.checkOrder(BodyCheckOrder(token, "com.example.filmyarapp"))
                }
            }
        }
    }

    /**
     * Re-runs checkAdsVisibility on each subscription flag value while started.
     */
    private fun collectHasSubscribe() {
        lifecycleScope.launchWhenStarted {
            App.hasSubscribeFlow.collect {
                checkAdsVisibility()
            }
        }
    }

    /**
     * Every true emission re-runs the market check; Market.None does nothing.
     */
    private fun checkNetwork() {
        lifecycleScope.launchWhenStarted {
            App.isNetworkConnected.collect { isConnected ->
                if (isConnected) {
                    when (marketType) {
                        Market.Myket -> checkMyketPurchases()
                        Market.CafeBazaar -> checkCafebazaarPurchases()
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Does nothing while the binding is null.
     */
    internal fun initAds() {
        binding?.let { initNativeAd(it) }
    }


    /**
     * If an ad was already shown, it only brings the ad view back in place of the shimmer.
     * Otherwise, while ads.nativeAdLoadCount is below 1, it shows the shimmer and starts a load.
     * With a count of 1 or more and no ad shown, nothing happens.
     */
    internal fun initNativeAd(activityMainBinding: ActivityMainBinding) {
        if (smallAdNativeIsShow) {
            ViewUtils.swapVisibility(activityMainBinding.nativeAdView, activityMainBinding.shimmerNativeAd)
        } else {
            if (ads.nativeAdLoadCount < 1) {
                ViewUtils.swapVisibility(activityMainBinding.shimmerNativeAd, activityMainBinding.nativeAdView)
                activityMainBinding.shimmerNativeAd.apply {
                    showShimmer(!isShimmerStarted)
                }
                ads.loadNativeAd(
                    activityMainBinding.nativeAdView,
                    {
                        smallAdNativeIsShow = true
                        activityMainBinding.shimmerNativeAd.hideShimmer()
                        ViewUtils.swapVisibility(activityMainBinding.nativeAdView, activityMainBinding.shimmerNativeAd)
                    },
                    {
                        smallAdNativeIsShow = true
                        val adView = activityMainBinding.nativeAdView
                        adView.findViewById<TextView>(R.id.ad_title).apply {
                            isSelected = true
                            text = TextFormatter.format(text.toString())
                        }
                        adView.findViewById<TextView>(R.id.ad_description).apply {
                            isSelected = true
                            text = TextFormatter.format(text.toString())
                        }
                        ViewUtils.swapVisibility(adView, activityMainBinding.shimmerNativeAd)
                    },
                    {
                        lifecycleScope.launchWhenStarted {
                            activityMainBinding.shimmerNativeAd.hideShimmer()
                            ViewUtils.gone(activityMainBinding.shimmerNativeAd, activityMainBinding.nativeAdView)
                        }
                    }
                )
            }
        }
    }

    /**
     * Order matters. Hiding an open keyboard is handled first, then back navigation away from
     * non-home destinations, then the rating or comment prompts, and only then the two-press exit.
     */
    override fun onBackAction() {
        // Hide the keyboard first, if it is open
        if (hideKeyboard() || hideKeyboard(this, binding?.etSearch)) {
            return // Exit early if keyboard was hidden
        }

        // Outside the home screen, navigate back instead of exiting
        if (currentFragment != R.id.homeFragment
            && navHost.navController.currentDestination?.id != R.id.homeFragment
        ) {
            when (currentFragment) {
                // These tabs remove themselves from the back stack, inclusive, and then go to home
                // through the global action, so back does not return to them.
                R.id.mylistFragment, R.id.commentFragment, R.id.settingsFragment -> {
                    navHost.navController.popBackStack(currentFragment, true)
                    navHost.navController.navigate(R.id.action_global_homeFragment)
                }

                else -> navHost.navController.navigateUp()
            }
            return
        }

        // Whether the user commented
        if (!userCommented && exitCount % 2 == 0 && mustCommentingStatuses.contains(commenting)) {
            showStarRatingDialog()
        } else if (commenting == 1) {
            // If it fails to open the market, show the star rating
            val opened = rateInMarket(false)
            if (!opened) {
                showStarRatingDialog()
            }
        } else if (canExit) {
            // Second back press while the exit toast is shown
            lifecycle.coroutineScope.launch {
                // The exit count is increased before finishing, so a later launch reads the new
                // count.
                dataStore.increaseExitCount()
                delay(200)

                Log.d("myLog", "handleOnBackPressed: exit()")
                exit()
            }
        } else {
            lifecycleScope.launch {
                // The window closes 200 ms before the 6000 ms toast ends, so a press in those last
                // moments starts a new window rather than exiting.
                canExit = true
                toastExit(getString(R.string.exit_application_message), 6000L)
                delay(5800)
                canExit = false
            }
        }
    }

    /**
     * finishAffinity also finishes the activities below this one that share its affinity in the
     * task.
     */
    private fun exit() {
        Log.d("myLog", "exit()")
        finishAffinity()
    }

    /**
     * Uses launchWhenCreated, so the status is collected from creation on, before the
     * started-state collectors run.
     */
    private fun checkCommenting() {
        lifecycleScope.launchWhenCreated {
            dataStore.commenting.collect { status ->
                commenting = status
            }
        }
    }

    private fun checkExitCount() {
        lifecycleScope.launchWhenCreated {
            dataStore.exitCount.collect { count ->
                exitCount = count
            }
        }
    }

    /**
     * Myket result handling. Loading puts the premium button into its loading state. A valid order
     * compares expireDate, taken as seconds, with the current time; for example expireDate 1000 at
     * 900 s gives 100 > 0, so premium. An invalid order clears the subscription, and an error
     * offers a retry.
     */
    private fun observeCheckOrder() {
        premiumViewModel.checkOrderResult.observe(this) { result ->
            binding?.let { activityMainBinding ->
                when (result) {
                    is ResourceLoading -> {
                        ViewUtils.setLoading(activityMainBinding.btnPremium, true, null, 6)
                    }

                    is ResourceSuccess -> {
                        val resource = result.data
                        resource?.let {
                            if (it.valid == true) {

                                // expireDate is converted with toLong(); if it is null, nothing
                                // changes and the button stays in its loading state.
                                it.expireDate?.toLong()?.let { expireDate ->
                                    val isPremium = expireDate - System.currentTimeMillis() / 1000 > 0
                                    updatePremiumState(isPremium)
                                    // When the order has expired, the clearing waits until the
                                    // activity is started.
                                    lifecycleScope.launchWhenStarted {
                                        if (!isPremium) expireSubscribe()
                                    }
                                }
                            } else {
                                updatePremiumState(false)

                                resource.message?.let { message -> toastWarning(message) }

                                expireSubscribe()
                            }
                        }

                    }

                    is ResourceError -> {
                        // The retry checks the order again only if a token is still stored in the
                        // view model.
                        showErrorActiveSubscription {
                            if (premiumViewModel.purchaseToken.isNotEmpty()) {
                                premiumViewModel.checkOrder(
                                    BodyCheckOrder(
                                        premiumViewModel.purchaseToken,
                                        "com.example.filmyarapp"
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeActiveSubscriptionsCafebazaar() {
        premiumViewModel.activeSubscriptions.observe(this) { result ->
            this.binding?.let { activityMainBinding ->
                when (result) {
                    is ResourceLoading -> {
                        ViewUtils.setLoading(activityMainBinding.btnPremium, true, null, 6)
                    }

                    is ResourceSuccess -> {
                        val response = result.data

                        if (response != null) {
                            val subscriptions = response.subscriptions
                            if (subscriptions != null) {
                                // Only the first subscription in the list is used.
                                val validUntil = subscriptions.firstOrNull()?.validUntilTimestampMsec
                                updatePremiumState(validUntil!! - System.currentTimeMillis() > 0)
                            } else {
                                // Without subscriptions, only an error description containing that
                                // phrase clears the subscription; other descriptions change
                                // nothing.
                                response.errorDescription?.let { error ->
                                    if (error.contains("no subscription found")) {
                                        updatePremiumState(false)
                                        expireSubscribe()
                                    }
                                }
                            }
                        }
                    }

                    is ResourceError -> {
                        // The retry fetches again with the token stored in the view model.
                        showErrorActiveSubscription {
                            premiumViewModel.fetchActiveSubscriptions(premiumViewModel.purchaseToken)
                        }
                    }

                    null -> {}
                }
            }
        }
    }

    override fun onDestroy() {
        // Disconnect billing, stop the premium button's shake and cancel open dialogs before the
        // window goes, so none outlives the activity.
        iPayment.disconnect()
        shakeHandler.removeCallbacksAndMessages(null)
        ratingDialog?.cancel()
        errorDialog?.cancel()
        negCommentDialog?.cancel()
        firstVisitHomeBinding = true
        isFullscreen = false
        super.onDestroy()
    }

    /**
     * Each function takes the activity or binding as a parameter and returns its result typed as
     * Any.
     */
    companion object {
        // The bodies of this activity's lambdas, under the names the lambda-group classes of this
        // package (MainActivityCallable, MainClickListener, MainEventFunction, ...) call them by.

        @JvmStatic
        fun onNativeAdLoaded(activity: MainActivity, binding: ActivityMainBinding): Any {
            activity.smallAdNativeIsShow = true
            binding.shimmerNativeAd.hideShimmer()
            return ViewUtils.swapVisibility(binding.nativeAdView, binding.shimmerNativeAd)
        }

        @JvmStatic
        fun onNativeAdBindViews(activity: MainActivity, binding: ActivityMainBinding): Any {
            activity.smallAdNativeIsShow = true
            for (id in intArrayOf(R.id.ad_title, R.id.ad_description)) {
                binding.nativeAdView.findViewById<TextView>(id).apply {
                    isSelected = true
                    text = TextFormatter.format(text.toString())
                }
            }
            return ViewUtils.swapVisibility(binding.nativeAdView, binding.shimmerNativeAd)
        }

        @JvmStatic
        fun startNativeAdLoad(activity: MainActivity, binding: ActivityMainBinding): Any = activity.initNativeAd(binding)

        /**
         * Writes into the shared IntRef so every holder of that reference reads the new rating.
         */
        fun onStarRatingChanged(userRating: IntRef, rating: Int): Any {
            userRating.element = rating
            return Unit
        }

        /**
         * Dismisses the home notice; the view argument is unused.
         */
        fun onHomeNoticeDismissClick(dialog: AlertDialog, view: View): Any = dialog.dismiss()

        @JvmStatic
        fun onFilmMovieTypeClick(onWork: () -> Unit, view: View) = onWork.invoke()

        @JvmStatic
        fun onSeriesMovieTypeClick(onWork: () -> Unit, view: View) = onWork.invoke()

        @JvmStatic
        fun onUnselectedButtonClick(onClick: () -> Unit, view: View) = onClick.invoke()

        /**
         * Goes through showPremium, so the network and subscription checks still apply.
         */
        @JvmStatic
        fun onPremiumButtonClick(activity: MainActivity, view: View) = activity.showPremium()

        /**
         * Same request as the comment dialog's submit lambda, reading the text from the current
         * comment dialog binding.
         */
        @JvmStatic
        fun onNegativeCommentSubmitClick(activity: MainActivity, starValue: Int, view: View): Any = with(activity) {
            viewModel.postComment(
                BodyInsertComment(
                    commentText = negCommentDialogBinding?.etInput?.text.toString(),
                    packageName = "com.example.filmyarapp",
                    version = "2.0.12-m_15",
                    rating = starValue,
                    messageType = "comment",
                    lang = "FA",
                    androidVersion = Build.VERSION.RELEASE,
                    deviceName = getDeviceName()
                )
            )
        }

        @JvmStatic
        fun onStarRatingExitClick(activity: MainActivity, view: View): Any = activity.exit()

        @JvmStatic
        fun onNegativeCommentExitClick(activity: MainActivity, view: View): Any = activity.exit()

        /**
         * Mirrors observeCheckOrder, except that expireDate is used without toLong() and an
         * expired order is cleared at once rather than after start; a null result does nothing.
         */
        @JvmStatic
        fun observeCheckOrderResult(activity: MainActivity, result: Resource<ResponseCheckOrder>?): Any = with(activity) {
            when (result) {
                is ResourceLoading -> binding?.let { ViewUtils.setLoading(it.btnPremium, true, null, 6) }
                is ResourceSuccess -> result.data?.let {
                    if (it.valid == true) {
                        it.expireDate?.let { expireDate ->
                            val isPremium = expireDate - System.currentTimeMillis() / 1000 > 0
                            updatePremiumState(isPremium)
                            if (!isPremium) expireSubscribe()
                        }
                    } else {
                        updatePremiumState(false)
                        it.message?.let { message -> toastWarning(message) }
                        expireSubscribe()
                    }
                }
                is ResourceError -> showErrorActiveSubscription { checkOrderIfSubscribed(this) }
                null -> {}
            }
            Unit
        }

        @JvmStatic
        fun observeCafebazaarSubscriptionResult(activity: MainActivity, result: Resource<ResponseActiveSubscriptionsCafebazaar>?): Any = with(activity) {
            when (result) {
                is ResourceLoading -> binding?.let { ViewUtils.setLoading(it.btnPremium, true, null, 6) }
                is ResourceSuccess -> result.data?.let { response ->
                    val subscriptions = response.subscriptions
                    if (subscriptions != null) {
                        updatePremiumState(subscriptions.firstOrNull()?.validUntilTimestampMsec!! - System.currentTimeMillis() > 0)
                    } else if (response.errorDescription?.contains("no subscription found") == true) {
                        updatePremiumState(false)
                        expireSubscribe()
                    }
                }
                is ResourceError -> showErrorActiveSubscription { retryActiveSubscriptionCheck(this) }
                null -> {}
            }
            Unit
        }

        @JvmStatic
        fun observePostCommentResult(activity: MainActivity, resource: Resource<ResponseInsert>?): Any = with(activity) {
            val dialogBinding = negCommentDialogBinding ?: return Unit
            val sendButton = dialogBinding.btnPositive
            when (resource) {
                is ResourceLoading -> {
                    ViewUtils.setLoading(sendButton, true, null, 6)
                    sendButton.text = getString(R.string.please_wait)
                }
                is ResourceSuccess -> {
                    ViewUtils.setLoading(sendButton, false, null, 6)
                    sendButton.text = getString(R.string.sending)
                    val res = resource.data
                    if (res == null) {
                        DialogBuilder.showError(dialogBinding, getString(R.string.server_error))
                    } else if (res.status == "success") {
                        userCommented = true
                        lifecycle.coroutineScope.launch { dataStore.saveCommentingStatus(3) }
                        negCommentDialog?.dismiss()
                        res.message?.let { toastSuccess(it) }
                    } else if (res.status == "error") {
                        sendButton.text = getString(R.string.error_message)
                        DialogBuilder.showError(dialogBinding, if (!res.message.isNullOrEmpty()) res.message else getString(R.string.server_error))
                    }
                }
                is ResourceError -> {
                    ViewUtils.setLoading(sendButton, false, null, 6)
                    sendButton.text = getString(R.string.error_message)
                    DialogBuilder.showError(dialogBinding, if (!resource.message.isNullOrEmpty()) resource.message else getString(R.string.server_error))
                }
                null -> {}
            }
            Unit
        }

        /**
         * Returns the Job of a coroutine that waits for the started state before calling
         * retryActiveSubscription with the binding and the action.
         */
        fun onErrorRetryClick(activity: MainActivity, binding: DialogBinding, retryAction: () -> Unit, view: View): Any =
            activity.lifecycleScope.launchWhenStarted { activity.retryActiveSubscription(binding, retryAction) }

        /**
         * Returns the lazily resolved color list; the first call to any of these four resolves it
         * from resources.
         */
        @JvmStatic
        fun createBgSelectedColor(activity: MainActivity): Any? = activity.bgSelectedColor

        @JvmStatic
        fun createBgUnselectedColor(activity: MainActivity): Any? = activity.bgUnselectedColor

        @JvmStatic
        fun createTintSelectedColor(activity: MainActivity): Any? = activity.tintSelected

        @JvmStatic
        fun createTintUnselectedColor(activity: MainActivity): Any? = activity.tintUnselected

        /**
         * Fetches again with whatever token the view model holds, even an empty one.
         */
        @JvmStatic
        fun retryActiveSubscriptionCheck(activity: MainActivity): Any =
            activity.premiumViewModel.fetchActiveSubscriptions(activity.premiumViewModel.purchaseToken)

        /**
         * An empty token sends no request.
         */
        @JvmStatic
        fun checkOrderIfSubscribed(activity: MainActivity): Any {
            val token = activity.premiumViewModel.purchaseToken
            if (token.isNotEmpty()) activity.premiumViewModel.checkOrder(BodyCheckOrder(token, "com.example.filmyarapp"))
            return Unit
        }

        /**
         * Hides the VPN warning with the same arguments as the delayed hide in updateVpnState.
         */
        @JvmStatic
        fun animateVpnView(binding: ActivityMainBinding): Any = ViewUtils.hideAnimated(binding.vpnWarning, 150L, 2)

        /**
         * Requests the permission only when it is missing, then dismisses the stored dialog; Unit
         * is returned when there is no dialog.
         */
        @JvmStatic
        fun onNotificationDialogRequestClick(onContinue: (() -> Unit)?, activity: MainActivity, view: View): Any {
            if (!ViewUtils.hasNotificationPermission(activity)) activity.requestNotificationPermission(onContinue)
            return activity.notificationPermissionDialog?.dismiss() ?: Unit
        }

        /**
         * Runs onFinish if given, then dismisses the stored dialog.
         */
        @JvmStatic
        fun onNotificationDialogConfirmClick(onFinish: (() -> Unit)?, activity: MainActivity, view: View): Any {
            onFinish?.invoke()
            return activity.notificationPermissionDialog?.dismiss() ?: Unit
        }

        /**
         * Same inset handling as the bottom navigation listener in initViews: bottom padding 0,
         * insets returned unchanged.
         */
        @JvmStatic
        fun applyBottomInsetPadding(view: View, insets: WindowInsets): WindowInsets {
            view.updatePadding(bottom = 0)
            return insets
        }
    }
}
