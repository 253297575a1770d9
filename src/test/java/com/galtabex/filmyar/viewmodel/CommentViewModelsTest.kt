/*
 * Exercises ProfileViewModel and MainViewModel posting a BodyInsertComment through their
 * repositories to the apps service of the rule's in-process server. Each success test reads back
 * the server's stored comments to see which field arrived. The failure test stops the server
 * first, then checks that each view model maps the connection failure to its own string resource.
 */
package com.galtabex.filmyar.viewmodel

import com.galtabex.filmyar.R
import com.galtabex.filmyar.data.model.myserver.comments.BodyInsertComment
import com.galtabex.filmyar.data.repository.MainRepository
import com.galtabex.filmyar.data.repository.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile's error report and the exit prompt's comment, both posted to the apps server. */
@RunWith(RobolectricTestRunner::class)
class CommentViewModelsTest {
    @get:Rule val standIn = StandIn()

    /**
     * Builds a fixed comment body in which only the message type and the text vary between tests.
     */
    private fun body(type: String, text: String) =
        BodyInsertComment(text, "com.example.filmyarapp", "2.0.12", 2, messageType = type, lang = "FA",
            androidVersion = "15", deviceName = "robolectric")

    @Test
    fun profilePostsAnErrorReport() {
        val vm = ProfileViewModel(context, ProfileRepository(standIn.apps))
        val result = vm.errorReport.nextResult { vm.postComment(body("report", "the player stops")) }
        assertEquals("success", result.successData.status)
        // single() also proves that exactly one comment reached the server.
        assertEquals("report", standIn.server.comments().single().get("message_type").asString)
    }

    @Test
    fun mainPostsAComment() {
        val vm = MainViewModel(context, MainRepository(standIn.apps))
        val result = vm.postCommentResult.nextResult { vm.postComment(body("comment", "more films please")) }
        assertEquals("success", result.successData.status)
        assertEquals("more films please", standIn.server.comments().single().get("comment_text").asString)
    }

    @Test
    fun failedPostsGiveTheirOwnTexts() {
        val profile = ProfileViewModel(context, ProfileRepository(standIn.apps))
        val main = MainViewModel(context, MainRepository(standIn.apps))
        // Both view models are built before the server stops, so the failure comes from the
        // request itself and not from construction.
        standIn.goDown()
        assertEquals(context.getString(R.string.connection_error_string),
            profile.errorReport.nextResult { profile.postComment(body("report", "x")) }.message)
        assertEquals(context.getString(R.string.error_send_comment),
            main.postCommentResult.nextResult { main.postComment(body("comment", "x")) }.message)
    }
}
