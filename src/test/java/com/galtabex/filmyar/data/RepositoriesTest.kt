package com.galtabex.filmyar.data

import com.galtabex.filmyar.data.model.cafebazaar.ResponseActiveSubscriptionsCafebazaar
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.model.myserver.comments.BodyInsertComment
import com.galtabex.filmyar.data.model.myserver.premium.BodyCheckOrder
import com.galtabex.filmyar.data.model.myserver.premium.BodyInsertPayment
import com.galtabex.filmyar.data.repository.GenreDetailsRepository
import com.galtabex.filmyar.data.repository.HomeRepository
import com.galtabex.filmyar.data.repository.MainRepository
import com.galtabex.filmyar.data.repository.MovieDetailsRepository
import com.galtabex.filmyar.data.repository.PremiumRepository
import com.galtabex.filmyar.data.repository.SearchRepository
import com.galtabex.filmyar.data.repository.SplashRepository
import com.galtabex.filmyar.data.services.ApiServices
import com.galtabex.filmyar.data.services.CafebazaarServices
import com.galtabex.filmyar.data.services.SharifmehrServices
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.room.Room
import com.galtabex.filmyar.data.local.AppDB

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val api = StandInServices.create(ApiServices::class.java, "https://backend.example/filmyar/api/")
    private val apps = StandInServices.create(SharifmehrServices::class.java, "https://backend.example/ad_apps/")
    private val bazaar =
        StandInServices.create(CafebazaarServices::class.java, "https://pardakht.cafebazaar.ir/devapi/v2/api/")

    @Test
    fun homeFeedCalls() = runBlocking {
        val home = HomeRepository(api)
        val seriesBanners = home.getBanners(mapOf("filter[type]" to MovieType.Series.value.toString())).body()!!
        assertTrue(seriesBanners.data.isNotEmpty() && seriesBanners.data.all { it.type == 2 })
        val rows = home.getClassifiedMovies(emptyMap()).body()!!
        assertTrue(rows.flatMap { it.data }.all { it.type == MovieType.Film })
        assertTrue(home.getClassifiedSeries(emptyMap()).body()!!.flatMap { it.data }.all { it.type == MovieType.Series })
        assertEquals(listOf("Action", "Drama", "Comedy"), home.getGenres(emptyMap()).body()!!.data.map { it.name })
    }

    @Test
    fun titleFiltersAndPaging() = runBlocking {
        val byGenre = GenreDetailsRepository(api).getMovies(
            mapOf("per_page" to "2", "filter[type]" to "1", "filter[genres.id]" to "2")
        ).body()!!
        assertEquals(2, byGenre.data.size)
        assertTrue(byGenre.data.all { movie -> movie.type == 1 && movie.genres.any { it.id == 2 } })
        assertEquals(2, byGenre.meta.lastPage)

        val byName = SearchRepository(api).getMovies(linkedMapOf("filter[type]" to "0", "filter[name]" to "road")).body()!!
        assertEquals(listOf("The Long Road"), byName.data.map { it.name })
    }

    @Test
    fun detailsEpisodesAndLinks() = runBlocking {
        val details = MovieDetailsRepository(api, Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build().appDao)
        val series = details.getMovieDetails("7").body()!!.data
        assertEquals(2, series.type)
        val episodes = details.getMovieEpisodes("7").body()!!.data
        assertEquals(listOf(1, 1, 2, 2), episodes.map { it.seasonNumber })
        val links = details.getEpisodeDetails(episodes.first().id.toString()).body()!!.data.links!!
        assertEquals(listOf(1, 2), links.map { it.quality })
        assertTrue(links.all { it.url!!.startsWith(StandInServices.server.url() + "/media/") })

        // The error path the callers handle: not successful, no body, a message.
        val missing = details.getMovieDetails("999")
        assertFalse(missing.isSuccessful)
        assertEquals(404, missing.code())
        assertNull(missing.body())
    }

    @Test
    fun ordersAreStoredAndChecked() = runBlocking {
        val premium = PremiumRepository(apps, bazaar)
        val plans = premium.getSubscriptions().body()!!
        assertTrue(plans.any { !it.isEnabled } && plans.any { it.isSuggested })

        val order = premium.postOrder(BodyInsertPayment("com.galtabex.filmyar", "premium_1_month", 100, "myket", "token-1", 30)).body()!!
        assertEquals(true, order.success)
        assertEquals(30L * 86400, order.expireDate - order.createdDate)
        assertEquals(true, premium.checkOrder(BodyCheckOrder("token-1", "com.galtabex.filmyar")).body()!!.valid)
        assertEquals(false, premium.checkOrder(BodyCheckOrder("unknown", "com.galtabex.filmyar")).body()!!.valid)

        // Cafebazaar answers no subscription; its error body has the success type's shape.
        val bazaarReply = premium.getActiveSubscriptions("com.example.filmyarapp", "token-1")
        assertFalse(bazaarReply.isSuccessful)
        val error = Gson().fromJson(bazaarReply.errorBody()!!.string(), ResponseActiveSubscriptionsCafebazaar::class.java)
        assertEquals("no subscription found", error.errorDescription)
    }

    @Test
    fun commentsAndVersions() = runBlocking {
        val body = BodyInsertComment("nice app", "com.galtabex.filmyar", "2.0.12", 5, "Filmyar", "comment", "fa", "35", "Robolectric")
        assertEquals("success", MainRepository(apps).postComment(body).body()!!.status)
        assertEquals("nice app", StandInServices.server.comments().last().get("comment_text").asString)
        assertEquals(212, SplashRepository(apps).getVersions().body()!!.first().newVersionCodes!!.first().versionCode)
    }
}
