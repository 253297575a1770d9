/*
 * Runs the splash screen: it animates the logo, asks the server for version data and then either
 * opens MainActivity or holds the user on an update dialog. When the activity resumes, it asks the
 * view model for the version list. The observer picks the matching item, saves it as JSON in
 * DataStoreManager and sets readUpdateVersionFromDataStore to true. A DataStore collector then
 * parses that JSON, stores the home dialog on App and compares version codes. The needToStay flag
 * is shared by every path that leaves, so the fallback timers cannot close the screen while an
 * update is pending. A notification intent carrying a link opens that link in a browser instead.
 */
package com.galtabex.filmyar.ui.splash

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.galtabex.filmyar.App
import com.galtabex.filmyar.BuildConfig
import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.myapp.splash.ResponseVersions
import com.galtabex.filmyar.data.store.DataStoreManager
import com.galtabex.filmyar.databinding.ActivitySplashBinding
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.viewmodel.SplashViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.dialog
import dialogs.setButton1
import dialogs.setButton2
import dialogs.setButton3
import dialogs.setContent
import dialogs.setTitle
import dialogs.showDialog
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import resource.ResourceError
import resource.ResourceLoading
import resource.ResourceSuccess
import textutils.VersionText
import views.ToastType
import viewutils.animIn
import views.showErrorToast
import views.showExitToast
import views.showInfoToast
import views.showSuccessToast
import views.showToast
import views.showWarningToast

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding>() {

    private val viewModel: SplashViewModel by viewModels()
    /**
     * Stays false until the server answers, either with a matching item or with an error. Until
     * then the DataStore collector only copies the home dialog and does not compare versions.
     */
    private val readUpdateVersionFromDataStore = MutableStateFlow(false)
    @Inject
    lateinit var dataStore: DataStoreManager
    /**
     * While true, goToHome does nothing unless it is called with showAnyway. It is set as soon as
     * an update may be offered.
     */
    private var needToStay = false
    /**
     * Kept so that a dialog that is already showing is not stacked a second time on a later
     * resume.
     */
    private var updateDialog : Dialog? = null
    private var updateJob : Job? = null

    override val bindingInflater: (LayoutInflater) -> ActivitySplashBinding =
        ActivitySplashBinding::inflate

    override fun onBackAction() { }

    companion object{
        /**
         * Held in the companion object so it outlives the activity. The same link delivered again,
         * through recreation or onNewIntent, is not reopened.
         */
        private var openedLink : String? = null

        // The update buttons' click handlers, as SplashActivityLambda calls them.
        @JvmStatic
        fun onUpdateDialogActionClicked(activity: SplashActivity, button: ResponseVersions.ResponseVersionItem.UpdateDialog.UpdateDialogButton, view: View): Any =
            activity.updateButtonClick(button)

        /**
         * Does the same as onUpdateDialogActionClicked: the view argument is ignored and the
         * button's link is opened.
         */
        @JvmStatic
        fun onUpdateDialogButtonTapped(activity: SplashActivity, button: ResponseVersions.ResponseVersionItem.UpdateDialog.UpdateDialogButton, view: View): Any =
            activity.updateButtonClick(button)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is used, so a notification link can hand off to the browser and
        // close the app right away.
        handleIntentData(intent)

        binding?.apply {
            // The version label comes from a fixed string, not from BuildConfig.
            versionText.text = VersionText.format("2.0.12-m")
        }

        observeUpdateData()

        lifecycleScope.launchWhenStarted {
            delay(500)
            binding?.apply {
                logo.animIn(.0f,.5f,.5f,.0f){

                }
            }
        }


        // Fallback exit after five seconds. It has no effect while needToStay is true.
        lifecycleScope.launchWhenStarted {
            delay(5000)
            goToHome()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentData(intent)
    }

    override fun onResume() {
        super.onResume()

        // The server request goes out first. The collector below is restarted on each resume and
        // reads whatever the request later stores.
        checkUpdateFromServer()

        checkUpdateFromDataStoreIfNeed()

    }

    private fun checkUpdateFromDataStoreIfNeed(){
        // Each resume starts this again, so the collector of the previous resume is cancelled.
        updateJob?.cancel()
        updateJob = lifecycle.coroutineScope.launchWhenStarted {
            // collectLatest restarts the inner DataStore collection when the flag changes. Going
            // from false to true re-reads the latest stored JSON with version checks turned on.
            // Setting true a second time does not restart it, because a StateFlow drops equal
            // values.
            readUpdateVersionFromDataStore.collectLatest{
                dataStore.updateVersionJson.distinctUntilChanged().collectLatest { json ->
                    if (json.isNotEmpty()){
                        val data = Gson().fromJson(json,ResponseVersions.ResponseVersionItem::class.java)

                        //set home Dialog data
                        data.homeDialog?.let {
                            App.homeDialog = it
                        }

                        //once the update data is ready, show update if need
                        if (it){
                            // With no entry for this package, showAnyway forces the exit even if
                            // needToStay was set earlier.
                            val myApp = data.newVersionCodes?.find { v -> "com.example.moviesapp" == v?.packageName }

                            if (myApp==null) {
                                goToHome(true)
                                return@collectLatest
                            } else {
                                Log.d("myLog","BuildConfig.VERSION_CODE=${BuildConfig.VERSION_CODE}, lastApp.versionCode=${myApp.versionCode}")

                                //app is already up to date
                                if (myApp.versionCode==BuildConfig.VERSION_CODE) {
                                    needToStay = false
                                    goToHome()
                                    return@collectLatest
                                } else if (BuildConfig.VERSION_CODE < myApp.versionCode!!) {
                                    //if there is update
                                    needToStay = true

                                    // The double-bang operators assume the server sends
                                    // updateDialog and forcible whenever a newer version exists.
                                    showUpdateDialog(data.updateDialog!!,data.forcible!!)
                                } else {
                                    //if there is not update
                                    needToStay = false

                                    goToHome()
                                }
                                return@collectLatest
                            }
                        }
                    }else{
                        // An empty string means nothing has been stored yet, so it waits five
                        // seconds and then tries to go home.
                        delay(5000)
                        goToHome()
                    }
                }
            }
        }
    }

    private fun checkUpdateFromServer(){
        viewModel.checkForUpdate()
    }


    internal fun goToHome(showAnyway : Boolean = false){
        if(!needToStay || showAnyway){
            // finish removes the splash from the back stack, so back from MainActivity does not
            // return here.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun handleIntentData(intent: Intent) {

        // بررسی داده در Intent
        if (intent.hasExtra("myLink")) {
            val link = intent.getStringExtra("myLink")
            // Skips a link that this process has already opened.
            if(link==openedLink) return
            Log.d("myLog", "Opening URL from notification: $link")
            if (!link.isNullOrEmpty()) {
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW, link.toUri())
                    startActivity(browserIntent)
                    openedLink = link
                    // After the browser is started, finishAffinity closes this task's activities
                    // and the process is ended two seconds later. If startActivity throws, neither
                    // step runs and only the error is logged.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Kill the app
                        Log.d("myLog", "handleIntentData: exitProcess")
                        exitProcess(0)
                    }, 2000)
                    Log.d("myLog","handleIntentData: finishAffinity")
                    finishAffinity()
                } catch (e: Exception) {
                    Log.e("myLog", "Error opening URL: ${e.message}")
                }
            }
        }
    }


    private fun observeUpdateData() {
        viewModel.updateData.observe(this) {
            when (it) {
                is ResourceLoading -> {
                    // nothing to show while loading
                }
                is ResourceSuccess -> {
                    val list = it.data

                    list?.forEach { data ->
                        if ("myket" == data.source) {
                            val myApp = data.newVersionCodes?.find { v -> "com.example.moviesapp" == v?.packageName }

                            if (myApp == null) {
                                goToHome(true)
                            } else {
                                // Set before the versions are compared, so the timer cannot leave
                                // while the JSON is being written. The DataStore collector later
                                // resets it as the comparison requires.
                                needToStay = true
                                val json = Gson().toJson(data) // Convert object to JSON
                                lifecycleScope.launch {
                                    dataStore.setUpdateVersionJson(json)
                                    // The flag is raised only after the write has finished, so the
                                    // collector reads the new JSON rather than an older value.
                                    readUpdateVersionFromDataStore.value = true
                                }
                            }
                        }
                    }
                }
                is ResourceError -> {
                    // On a failed request the flag is still raised, so any JSON stored by an
                    // earlier run drives the decision.
                    readUpdateVersionFromDataStore.value = true
                }
            }
        }
    }

    internal fun showUpdateDialog(dialog :

                                  ResponseVersions.ResponseVersionItem.UpdateDialog,forcible: Boolean) {
        needToStay = true

        // Dismiss any existing instance of the dialog to avoid overlapping
        if (updateDialog != null) {
            // A dialog that is already visible is kept as it is, which avoids duplicates when
            // onResume runs again.
            if (updateDialog!!.isShowing) return
            updateDialog!!.dismiss()
        }

// استفاده از DialogBinding برای اضافه کردن دیالوگ آپدیت
        dialog()?.apply {
            setTitle(dialog.title)
            setContent(dialog.message)
            updateDialog = showDialog(false)

            val buttons = dialog.buttons
            if (buttons != null){
                // At most two server buttons are wired, and hidden ones are skipped. Any buttons
                // beyond the second are ignored.
                if (buttons.isNotEmpty()){
                    buttons[0].also { btn ->
                        if (btn.visible)
                            setButton1(btn.text){
                                updateButtonClick(btn)
                            }
                    }
                    if (buttons.size>=2){
                        buttons[1].also { btn ->
                            if (btn.visible)
                                setButton2(btn.text){
                                    updateButtonClick(btn)
                                }
                        }
                    }
                }
            }

            // A non-forcible update adds a dismiss button that opens MainActivity directly and so
            // bypasses needToStay. A forcible update leaves only the server's buttons.
            if (!forcible){
                setButton3(getString(R.string.update_dialog_cancel),isPrimary = true,isPositiveIntent = true){
                    updateDialog?.dismiss()
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            }

        }
        updateDialog?.show()
    }

    private fun updateButtonClick(button : ResponseVersions.ResponseVersionItem.UpdateDialog.UpdateDialogButton){
        try {
            // The link placeholder is replaced with the package name. If no activity can open the
            // URI, the button's own error text is shown as a toast.
            val link = button.link.replace("{package_name}","com.example.moviesapp")
            val browserIntent = Intent(Intent.ACTION_VIEW, link.toUri())
            startActivity(browserIntent)
        } catch (e: Throwable) {
            toastError(button.error)
            Log.e("myLog","updateButtonClick (important): ",e)
        }
    }

    /**
     * Each toast helper draws into toastContainer in the layout, with a duration in milliseconds
     * that defaults to 3000. It does nothing once binding is null.
     */
    fun toastError(message: String, duration: Long = 3000L) {
        binding?.apply { toastContainer.showErrorToast(message, duration) }
    }

    fun toastExit(message: String, duration: Long = 3000L) {
        binding?.apply { toastContainer.showExitToast(message, duration) }
    }

    fun toastInfo(message: String, duration: Long = 3000L) {
        binding?.apply { toastContainer.showInfoToast(message, duration) }
    }

    fun toastNormal(message: String, duration: Long = 3000L) {
        binding?.toastContainer?.showToast(message, ToastType.NORMAL, duration, Gravity.BOTTOM)
    }

    fun toastSuccess(message: String, duration: Long = 3000L) {
        binding?.apply { toastContainer.showSuccessToast(message, duration) }
    }

    fun toastWarning(message: String, duration: Long = 3000L) {
        binding?.apply { toastContainer.showWarningToast(message, duration) }
    }
}
