/*
 * Presses back on the home screen of MainActivity and checks what follows: a star-rating dialog, a
 * feedback dialog whose comment reaches AppDriver.server, a store comment page, or an exit toast
 * followed by finishing. All helpers share the app's dataStore. status() reads the stored
 * commenting value, and backOnHome seeds that value and the exit count before it builds a fresh
 * MainActivity, so each case starts from a chosen stored state. back() reports only a dialog
 * opened by that press.
 */
package com.galtabex.filmyar.ui.main

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J17: back on the home screen: the star rating, the feedback comment, rating in the store, exit. */
@RunWith(RobolectricTestRunner::class)
class ExitPromptTest {
    private val app = AppDriver.app
    /**
     * A getter, so every read goes to app.dataStore again.
     */
    private val store get() = app.dataStore
    private val exitMessage get() = app.getString(R.string.exit_application_message)

    @Before
    fun allowNotifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    private fun installMyket() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "ir.mservices.market" })

    /**
     * Blocks for the first value of the commenting flow, which is the status stored at that
     * moment.
     */
    private fun status() = runBlocking { store.commenting.first() }

    /**
     * Returns the dialog this press opened, or null; the identity check keeps an earlier dialog,
     * still held by AppDriver.latestDialog, from being counted.
     */
    private fun back(main: MainActivity): Dialog? {
        val before = AppDriver.latestDialog
        main.onBackPressedDispatcher.onBackPressed()
        // Runs queued main-looper work so the dialog or toast that the back callback creates
        // exists before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        return AppDriver.latestDialog?.takeIf { it !== before }
    }

    /**
     * The stars are the ratingBar's children in order, so stars = 2 clicks the child at index 1;
     * the positive button then submits.
     */
    private fun rate(dialog: Dialog, stars: Int) {
        (dialog.findViewById<LinearLayout>(R.id.ratingBar)).getChildAt(stars - 1).performClick()
        dialog.findViewById<View>(R.id.btnPositive).performClick()
    }

    private fun toasts(main: MainActivity) = AppDriver.visibleTexts(main.findViewById(R.id.toastContainer))

    @Test
    fun aLowRatingLeadsToFeedbackPostedToTheServer() {
        val main = AppDriver.startToMain()
        // Counted first so the wait below can tell a new comment from earlier ones.
        val sentBefore = AppDriver.server.comments().size
        val rating = back(main)!!
        assertEquals(listOf("Close", "Exit", app.getString(R.string.exit_dialog_message), "Submit", "Exit"), AppDriver.visibleTexts(rating.window!!.decorView))
        rate(rating, 2)
        val feedback = AppDriver.latestDialog!!
        // The stored status is already 1 right after a low rating, before any comment is sent.
        assertEquals(1, status())
        feedback.findViewById<EditText>(R.id.etInput).setText("Too many ads")
        feedback.findViewById<View>(R.id.btnPositive).performClick()
        AppDriver.idleUntil { AppDriver.server.comments().size > sentBefore && !feedback.isShowing }
        val sent = AppDriver.server.comments().last()
        // The rating arrives as the string "2" in the posted JSON.
        assertEquals(listOf("Too many ads", "2", "comment"), listOf("comment_text", "rating", "message_type").map { sent[it].asString })
        // The status only becomes 3 once the comment has gone out.
        AppDriver.idleUntil { status() == 3 }
        // Commented this session: the next back arms the exit instead of asking again.
        assertNull(back(main))
        assertTrue(toasts(main).toString(), exitMessage in toasts(main))
    }

    @Test
    fun aHighRatingOpensTheStoresCommentPage() {
        installMyket()
        val main = AppDriver.startToMain()
        rate(back(main)!!, 4)
        assertEquals("myket://comment?id=com.example.filmyarapp", shadowOf(main).nextStartedActivity.dataString)
        // A high rating that opens the store stores status 2.
        AppDriver.idleUntil { status() == 2 }
    }

    /** What back on home brings, once the store holds [status] and [exits] exits so far. */
    private fun backOnHome(status: Int, exits: Int): String {
        runBlocking {
            store.saveCommentingStatus(status)
            // Increments until exitCount reaches exits; a count already above it is left alone.
            while (store.exitCount.first() < exits) store.increaseExitCount()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the activity holds both stored values, so the back press acts on them and
        // not on defaults.
        AppDriver.idleUntil { main.commenting == status && main.exitCount == exits }
        val dialog = back(main)
        val started = shadowOf(main).nextStartedActivity?.dataString
        // Checked in this order: a dialog, then a started activity, then the exit toast.
        return when {
            dialog != null -> "rating"
            started != null -> started
            // The toast means this press only armed the exit; a second back finishes the activity.
            // The result names the count stored afterwards, e.g. exits = 0 ends as "exit toast,
            // then exit 1".
            exitMessage in toasts(main) -> {
                back(main)
                AppDriver.idleUntil { main.isFinishing }
                AppDriver.close(main)
                "exit toast, then exit " + runBlocking { store.exitCount.first() }
            }
            else -> "nothing"
        }
    }

    @Test
    fun theRatingIsAskedOnEveryOtherExitUntilRated() {
        AppDriver.connectNetwork()
        assertEquals("exit toast, then exit 1", backOnHome(status = 2, exits = 0))
        assertEquals("exit toast, then exit 2", backOnHome(status = 0, exits = 1))
        // With two exits stored the rating is asked even at status 4, while the two cases above,
        // at zero and one exit, only exit.
        assertEquals("rating", backOnHome(status = 4, exits = 2))
        // Rated "later" (status 1): the store, or the rating again when the store is not there.
        assertEquals("rating", backOnHome(status = 1, exits = 2))
        installMyket()
        assertEquals("myket://comment?id=com.example.filmyarapp", backOnHome(status = 1, exits = 2))
    }
}
