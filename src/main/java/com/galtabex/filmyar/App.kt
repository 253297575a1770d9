/*
 * Sets up the application: it starts analytics, Firebase messaging and Adivery, monitors the
 * network and loads a saved download count in background coroutines, and builds a shared media
 * cache. It also follows activities whose class name contains MainActivity to drive an Adivery
 * app-open ad. Pausing or starting that screen prepares an ad if none is loaded, and resuming it
 * after more than 30 seconds shows one. Companion fields hold process-wide state such as the
 * subscription and order-check flags.
 */
package com.galtabex.filmyar

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import ads.AdsHelper
import app.di.BaseApp
import com.adivery.sdk.Adivery
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.galtabex.filmyar.data.model.myapp.splash.ResponseVersions
import com.galtabex.filmyar.data.store.DataStoreManager
import com.galtabex.filmyar.utils.adiveryAppId
import com.galtabex.filmyar.utils.appOpenAdUnitId
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import network.NetworkChecker

class App : BaseApp(),Application.ActivityLifecycleCallbacks{
    /**
     * Resumes show an ad only while this is below 1, so at most one app-open ad appears per
     * process.
     */
    private var appOpenShownCount = 0
    /**
     * Starts at creation time, so a resume within 30 seconds of launch shows nothing even without
     * a pause.
     */
    private var lastPausedTime = System.currentTimeMillis()
    /**
     * Snapshot of AdsHelper.adShowing taken at the last main-screen pause; resume reads it to skip
     * the app-open ad.
     */
    private var videoAdShowing = false

    @Inject
    lateinit var networkChecker: NetworkChecker

    @Inject
    lateinit var dataStore :DataStoreManager
    override fun onCreate() {
        super.onCreate()
        val config =
            AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").withNativeCrashReporting(true).withLocationTracking(true).withAppVersion("2.0.12-m").withLogs().build()
        AppMetrica.activate(this, config)
        AppMetrica.enableActivityAutoTracking(this)

        FirebaseApp.initializeApp(this)
        // Only when the availability check passes is a messaging token requested.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)==ConnectionResult.SUCCESS){
            FirebaseMessaging.getInstance().token.addOnCompleteListener { }
        }else{
            Log.e("myLog", "initFirebase: GooglePlayServices is not available")
        }
        // Adivery is configured before the lifecycle callbacks are registered, so the first
        // main-screen start can already prepare an ad.
        Adivery.configure(this,adiveryAppId)
        registerActivityLifecycleCallbacks(this)

        CoroutineScope(Dispatchers.IO).launch {
            // The empty collect keeps the monitoring flow running; this class does not use its
            // values.
            networkChecker.startMonito().collect { }
        }
        CoroutineScope(Dispatchers.IO).launch {
            // Read once in the background, so successDownloadCount stays 0 until the stored value
            // arrives.
            successDownloadCount = dataStore.successDownloadCount.first()
        }

        //initCache
        leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024)
        standaloneDatabaseProvider = StandaloneDatabaseProvider(applicationContext)
        // Media cache in cacheDir/media, up to 100 MB evicted least recently used first, and
        // indexed in the exoplayer_internal.db database.
        mediaCache = SimpleCache(File(cacheDir, "media"), leastRecentlyUsedCacheEvictor, standaloneDatabaseProvider)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        // Other activities leave the pause time and ad state untouched.
        if (!isMainActivity(activity)) return
        lastPausedTime = System.currentTimeMillis()
        videoAdShowing = AdsHelper.adShowing
        // Preparing on pause lets an ad be loaded by the next resume.
        prepareAppOpenAd(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (!isMainActivity(activity)) return
        try{
           if (hasSubscribeFlow.value){
               Log.d("myLog", "TEST: return from showAppOpenAdIfNeed because hasSubscribe")
               return
           }
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - lastPausedTime
            // Example: a pause at 10,000 ms and a resume at 45,000 ms give 35,000 ms, above
            // 30,000, so an ad may show; a 20,000 ms gap shows none.
            if (lastPausedTime > 0 && timeDiff > 30000) {
                if (videoAdShowing){
                    Log.d("myLog", "TEST: return from showAppOpenAdIfNeed because videoAdShowing")
                    return
                } else{
                    if (Adivery.isLoaded(appOpenAdUnitId)) {
                        if (appOpenShownCount< 1){
                            // The activity is switched to portrait before the ad shows, and
                            // nothing here restores the earlier orientation.
                            if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                            Log.d("myLog", "TEST: showAppOpenAd")
                            Adivery.showAppOpenAd(activity, appOpenAdUnitId)
                            appOpenShownCount++
                        }
                    }
                }

            }
        }catch (e: Exception) {
            // Any exception is logged and swallowed, so the resume carries on.
            Log.e("myLog", "showAppOpenAdIfNeed: ", e)
        }

    }

    override fun onActivityStarted(activity: Activity) {
        if (!isMainActivity(activity)) return
        // Starting also prepares, so the first launch loads an ad before any pause.
        prepareAppOpenAd(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
    private fun isMainActivity(activity: Activity): Boolean {
        // Matching is by substring, so any activity whose name contains MainActivity counts.
        return activity.localClassName.contains("MainActivity")
    }

    private fun prepareAppOpenAd(activity: Activity) {
        try {
            // Subscribers get no ad request, and the isLoaded check avoids reloading an ad that is
            // already ready.
            if (hasSubscribeFlow.value) return
            if (!Adivery.isLoaded(appOpenAdUnitId)){
                Log.d("Adivery", "prepareAppOpenAd")
                Adivery.prepareAppOpenAd(activity,appOpenAdUnitId)
            }
        }catch (e: Exception) {
            Log.e("myLog", "prepareAppOpenAd: ", e)
        }


    }

    companion object {
        val isAdFreeFlow = MutableStateFlow(false)
        // The network state NetworkChecker keeps, under the name the main screen and details read.
        val isNetworkConnected get() = isAdFreeFlow
        var homeDialog = ResponseVersions.ResponseVersionItem.HomeDialog()
        // Set once the server's home notice has been shown, so it shows at most once a process.
        var homeDialogShown = false
        // Whether an order or subscription check may be sent to the server now.
        val canCheckOrderFlow = MutableStateFlow(true)
        /**
         * The lifecycle callbacks read .value, so a change takes effect on the next pause, start
         * or resume.
         */
        val hasSubscribeFlow = MutableStateFlow(false)
        private var isInitialized = false
        var successDownloadCount = 0

        /**
         * Assigned in onCreate; reading these earlier throws UninitializedPropertyAccessException.
         */
        lateinit var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor
        lateinit var standaloneDatabaseProvider: StandaloneDatabaseProvider
        /**
         * Null until onCreate builds the cache.
         */
        var mediaCache: SimpleCache?=null
    }
}
