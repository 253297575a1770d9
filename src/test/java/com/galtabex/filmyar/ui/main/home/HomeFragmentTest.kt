/*
 * Checks the home feed of MainActivity. It covers the banners, genre chips and titled rows for the
 * chosen film or series type, opening genre and title details, a single collector of the type
 * after a round trip, the carousel cap, and the error panel with retry. It also checks that
 * BannerAdapter keeps a view's newer image when an older Coil request finishes late. That last
 * test installs its own Coil image loader and resets it in finally.
 */
package com.galtabex.filmyar.ui.main.home

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.request.SuccessResult
import com.galtabex.filmyar.AppDriver
import com.galtabex.filmyar.R
import com.galtabex.filmyar.browse.awaitScreen
import com.galtabex.filmyar.browse.crowded
import com.galtabex.filmyar.browse.itemTexts
import com.galtabex.filmyar.browse.navController
import com.galtabex.filmyar.browse.tapText
import com.galtabex.filmyar.browse.texts
import com.galtabex.filmyar.browse.withOwnStandIn
import com.galtabex.filmyar.data.model.general.MovieType
import com.galtabex.filmyar.data.model.general.ViewBanner
import com.galtabex.filmyar.ui.main.home.adapters.BannerAdapter
import com.galtabex.filmyar.ui.main.MainActivity
import com.galtabex.filmyar.ui.main.genre_details.GenreDetailsFragmentArgs
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun homeShowsTheFeedOfTheChosenTypeAndOpensAGenre() {
        val main = AppDriver.startToMain()
        val home = main.awaitScreen<HomeFragment>("Trending now", "Action picks")
        // Order is banners, genre chips, then each row's heading followed by its titles.
        assertEquals(listOf("Silent River", "Quiet Waters", "Action", "Drama", "Comedy",
            "Trending now", "Silent River", "The Long Road", "Family evening", "Laughing Matters", "Glass Garden",
            "Action picks", "The Long Road", "Iron Harbor"), texts(home))

        // The type buttons sit in the activity's toolbar, so the tap searches the whole decor
        // view.
        tapText(main.window.decorView, main.getString(R.string.series))
        // Waits until series-only text appears and film-only text is gone, so the old feed is not
        // read.
        AppDriver.idleUntil { "Desert Patrol" in texts(home) && "Laughing Matters" !in texts(home) }
        assertEquals(listOf("Northern Lights", "Aurora Files", "Action", "Drama", "Comedy",
            "Trending now", "Northern Lights", "City of Games", "Family evening", "City of Games", "Desert Patrol",
            "Action picks", "City of Games", "Desert Patrol"), texts(home))

        tapText(home.requireView(), "Action")
        AppDriver.idleUntil { main.navController.currentDestination?.id == R.id.genreDetailsFragment }
        // A genre opened from the series feed carries MovieType.Series.
        assertEquals(GenreDetailsFragmentArgs.Builder(1, "Action", MovieType.Series).build(),
            GenreDetailsFragmentArgs.fromBundle(main.navController.currentBackStackEntry!!.arguments!!))
    }

    @Test
    fun aBannerAndATitleOfARowOpenTheirDetails() {
        val main = AppDriver.startToMain()
        tapText(main.awaitScreen<HomeFragment>("Iron Harbor").requireView(), "Quiet Waters") // banner of title 1
        assertEquals(1, openedDetailsId(main))

        main.onBackPressedDispatcher.onBackPressed()
        tapText(main.awaitScreen<HomeFragment>("Iron Harbor").requireView(), "Iron Harbor")
        assertEquals(4, openedDetailsId(main))
    }

    @Test
    fun aDetailsScreenAndBackLeaveOneCollectorOfTheType() {
        val main = AppDriver.startToMain()
        tapText(main.awaitScreen<HomeFragment>("Iron Harbor").requireView(), "Iron Harbor")
        AppDriver.idleUntil { AppDriver.shownFragment(main) is MovieDetailsFragment }
        main.onBackPressedDispatcher.onBackPressed()
        val home = main.awaitScreen<HomeFragment>("Iron Harbor")
        // One second of idling lets any extra collector start before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Exactly one subscriber to movieType, so a visit to details and back does not add
        // collectors.
        assertEquals(1, home.viewModel.movieType.subscriptionCount.value)
    }

    @Test
    fun aBannerBoundAgainKeepsItsOwnImageWhenTheEarlierOneArrivesLate() {
        val late = CompletableDeferred<Unit>()
        val red = ColorDrawable(Color.RED)
        val blue = ColorDrawable(Color.BLUE)
        Coil.setImageLoader(ImageLoader.Builder(AppDriver.app).components {
            add(object : Interceptor {
                // "red" is held until late completes, "blue" answers at once, and any other data
                // goes on through the chain.
                override suspend fun intercept(chain: Interceptor.Chain): ImageResult = when (chain.request.data) {
                    "red" -> late.await().let { SuccessResult(red, chain.request, DataSource.NETWORK) }
                    "blue" -> SuccessResult(blue, chain.request, DataSource.NETWORK)
                    else -> chain.proceed(chain.request)
                }
            })
        }.build())
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val frame = FrameLayout(activity).also(activity::setContentView)
            val adapter = BannerAdapter().apply { setItems(listOf(ViewBanner(1, "A", "A", "red"), ViewBanner(2, "B", "B", "blue"))) }
            val holder = adapter.onCreateViewHolder(frame, 0).also { frame.addView(it.itemView) }
            // One holder bound to item 0 and then item 1, as when a view is reused while its first
            // image is still loading.
            adapter.onBindViewHolder(holder, 0)
            adapter.onBindViewHolder(holder, 1)
            val image = holder.itemView.findViewById<ImageView>(R.id.image)
            AppDriver.idleUntil { image.drawable === blue }
            // The earlier red request now completes, after blue is already showing.
            late.complete(Unit)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertSame(blue, image.drawable)
        } finally {
            // Restores the default loader so other tests do not get this interceptor.
            Coil.reset()
        }
    }

    private fun openedDetailsId(main: MainActivity): Int {
        AppDriver.idleUntil { main.navController.currentDestination?.id == R.id.movieDetailsFragment }
        return MovieDetailsFragmentArgs.fromBundle(main.navController.currentBackStackEntry!!.arguments!!).id
    }

    @Test
    fun theCarouselHoldsFifteenActiveBannersEachNameOnce() = withOwnStandIn(::crowded) {
        val main = AppDriver.startToMain()
        val home = main.awaitScreen<HomeFragment>("Trending now")
        // 15 items in all, 2 named titles plus Echo 1 to 13, read by each item's first text.
        assertEquals(listOf("Silent River", "The Long Road") + (1..13).map { "Echo $it" },
            itemTexts(home.binding.rvBanners).map { it.first() })
    }

    @Test
    fun aFailedLoadShowsTheErrorPanelAndRetryLoadsTheFeed() = withOwnStandIn { standIn ->
        val main = AppDriver.startToMain()
        val home = main.awaitScreen<HomeFragment>("Trending now")
        // Down before switching type, so loading the series feed fails.
        standIn.down()
        tapText(main.window.decorView, main.getString(R.string.series))
        main.awaitScreen<HomeFragment>(main.getString(R.string.error_elitland))

        standIn.up()
        // Up again first, so retry loads the series feed and the error text goes.
        tapText(home.requireView(), main.getString(R.string.retry))
        main.awaitScreen<HomeFragment>("Northern Lights", "Desert Patrol")
        assertFalse(main.getString(R.string.error_elitland) in texts(home))
    }
}
