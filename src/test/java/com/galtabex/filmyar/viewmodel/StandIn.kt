package com.galtabex.filmyar.viewmodel

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galtabex.filmyar.data.services.ApiServices
import com.galtabex.filmyar.data.services.CafebazaarServices
import com.galtabex.filmyar.data.services.SharifmehrServices
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.Resource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackendServer
import java.time.Duration

/** The server stand-in started in-process for one test, and the app's services pointed at it. */
class StandIn : ExternalResource() {
    lateinit var server: BackendServer
    lateinit var api: ApiServices
    lateinit var apps: SharifmehrServices
    lateinit var cafebazaar: CafebazaarServices

    override fun before() {
        // Port 0 takes any free port, so parallel runs do not clash; url() reports the port taken.
        server = BackendServer(0).start()
        up = true
        point(server.url())
    }

    /**
     * Guards stop(): after() calls goDown() again even when a test already did.
     */
    private var up = false

    override fun after() = goDown()

    /** Stops the server, so every later request fails with a connection error. */
    fun goDown() {
        if (up) server.stop()
        up = false
    }

    private fun point(url: String) {
        // Every path ends in "/", as Retrofit requires of a base URL; otherwise the builder
        // throws.
        fun retrofit(path: String) =
            Retrofit.Builder().baseUrl(url + path).addConverterFactory(GsonConverterFactory.create()).build()
        api = retrofit("/filmyar/api/").create(ApiServices::class.java)
        apps = retrofit("/ad_apps/").create(SharifmehrServices::class.java)
        cafebazaar = retrofit("/devapi/v2/api/").create(CafebazaarServices::class.java)
    }
}

val context: Context get() = RuntimeEnvironment.getApplication()

/** Runs the main looper (and its clock, for the view models' delays) until [done] holds. */
fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for a result" }
        // Advances the paused main looper's clock by 50 ms so delayed posts run; the sleep gives
        // Retrofit's network threads time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** The first value this LiveData takes after [action] that is not Loading (null included). */
fun <T> LiveData<T>.nextResult(action: () -> Unit): T {
    val seen = mutableListOf<T>()
    val observer = Observer<T> { seen += it }
    observeForever(observer)
    // A value already held is delivered at once: it is not a result of the action.
    val before = seen.size
    try {
        action()
        idleUntil { seen.drop(before).any { it !is Resource.Loading<*> } }
        return seen.drop(before).first { it !is Resource.Loading<*> }
    } finally {
        // Removed so that a later action on the same LiveData does not feed this list.
        removeObserver(observer)
    }
}

/** The result a LiveData made by the view model reaches, once it is made and is not Loading. */
fun <T> awaitResult(get: () -> LiveData<Resource<T>>?): Resource<T> {
    // get() is asked again on each turn, because the map entry may appear only once the fetch has
    // begun.
    idleUntil { get()?.value.let { it != null && it !is Resource.Loading<*> } }
    return get()!!.value!!
}

/** Success data, or a failure naming what came instead. */
val <T> Resource<T>?.successData: T
    get() = (this as? Resource.Success<T>)?.data
        ?: throw AssertionError("expected Success, got ${this?.javaClass?.simpleName} ${this?.message}")
