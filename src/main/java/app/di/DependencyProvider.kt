/*
 * Builds every dependency of AppComponent in one Factory whose get() picks a branch by caseIndex.
 * Branches that need other dependencies fetch them through the component's cached providers. For
 * example, requesting index 7 builds or reuses index 8, which in turn uses index 9, while index 10
 * supplies the Gson. A plain DependencyProvider caches nothing; reuse comes only from the
 * DoubleCheck wrapping in AppComponent. Callers receive Any and cast it to the type they expect.
 */
package app.di

import android.app.AppOpsManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galtabex.filmyar.data.local.AppDB
import com.galtabex.filmyar.data.preferences.SharedPreferencesManager
import com.galtabex.filmyar.data.services.ApiServices
import com.galtabex.filmyar.data.services.CafebazaarServices
import com.galtabex.filmyar.data.services.SharifmehrServices
import com.galtabex.filmyar.data.store.DataStoreManager
import ads.AdsHelper
import app.network.RequestInterceptor
import com.galtabex.filmyar.utils.serverUrl
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Factory
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

// Builds the dependency selected by caseIndex.
class DependencyProvider(
    val component: AppComponent,
    val caseIndex: Int
) : Factory<Any> {

    override fun get(): Any {
        // The application context is fetched on every call, even by branches that never use it.
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)

        // Only indexes 0–16 are handled. Any other index throws an AssertionError carrying that
        // index, and only when get() is called, not when the provider is created.
        return when (this.caseIndex) {
            0 -> {
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }

            // Listing several transport types means a network with any one of them matches, so
            // Wi-Fi or cellular with internet capability will do.
            1 -> {
                val request =
                    NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .apply {
                            // On API 28 and above, the foreground capability is added only when
                            // the fine-location app op is MODE_ALLOWED for this uid and package.
                            // Below API 28, or for any other mode, the request is built without
                            // it. checkOpNoThrow reports the mode rather than throwing
                            // SecurityException.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val appOps =
                                    context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                                val granted = appOps.checkOpNoThrow(
                                    AppOpsManager.OPSTR_FINE_LOCATION,
                                    android.os.Process.myUid(),
                                    context.packageName
                                ) == AppOpsManager.MODE_ALLOWED

                                if (granted) {
                                    addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
                                }
                            }
                        }
                        .build()
                request
            }

            2 -> {
                DataStoreManager(context)
            }

            3 -> {
                AdsHelper(context)
            }

            // This casts the shared database from index 5.
            4 -> {
                (component.appDatabase.get() as AppDB).appDao
            }

            5 -> {
                // Database file "movies_db". Main-thread queries are allowed, so Room will not
                // throw when queried on the UI thread. Raising the AppDB version without a
                // Migration drops and recreates its tables instead of failing.
                Room.databaseBuilder(context, AppDB::class.java, "movies_db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }

            6 -> {
                SharedPreferencesManager(context)
            }

            ////////////////// retrofit //////////////////
            7 -> {
                // Retrofit rejects a base URL whose path does not end in '/', so whatever
                // serverUrl returns must keep the trailing slash.
                Retrofit.Builder()
                    .baseUrl(serverUrl("https://backend.example/filmyar/api/"))
                    .client(component.httpClient.get() as OkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(component.gson.get() as Gson))
                    .build()
                    .create(ApiServices::class.java)
            }

            // The protocol list restricts this client to HTTP/1.1. OkHttp requires that list to
            // include HTTP_1_1 unless it uses H2_PRIOR_KNOWLEDGE alone.
            8 -> {
                // Interceptors run in the order they are added, so logging wraps
                // RequestInterceptor(0) and sees each call before the retries. The 30 s call timeout
                // covers the whole call, retries included, so it ends calls before the 120 s read
                // timeout can.
                OkHttpClient.Builder()
                    .addInterceptor(component.loggingInterceptor.get() as HttpLoggingInterceptor)
                    .addInterceptor(RequestInterceptor(0))
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .callTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .protocols(listOf(Protocol.HTTP_1_1))
                    .pingInterval(4, TimeUnit.SECONDS)
                    .build()
            }

            // Level NONE makes this interceptor log nothing. Each client has its own instance, at
            // indexes 9, 13 and 16, so each one's level can be raised independently.
            9 -> {
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
            }

            // This is a default Gson with no adapters, shared by all three converter factories.
            10 -> {
                GsonBuilder().create()
            }

            ////////////////// ads //////////////////
            11 -> {
                // This client has no RequestInterceptor; only OkHttp's own connection-failure
                // retry applies.
                Retrofit.Builder()
                    .baseUrl(serverUrl("https://backend.example/ad_apps/"))
                    .addConverterFactory(GsonConverterFactory.create(component.gson.get() as Gson))
                    .client(component.sharifmehrClient.get() as OkHttpClient)
                    .build()
                    .create(SharifmehrServices::class.java)
            }

            // The timeouts, protocol list and ping interval here match index 8, but no
            // RequestInterceptor is added.
            12 -> {
                OkHttpClient.Builder()
                    .addInterceptor(component.sharifmehrLoggingInterceptor.get() as HttpLoggingInterceptor)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .callTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .pingInterval(4, TimeUnit.SECONDS)
                    .protocols(listOf(Protocol.HTTP_1_1))
                    .retryOnConnectionFailure(true)
                    .build()
            }

            13 -> {
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
            }

            ////////////////// cafebazaar //////////////////
            14 -> {
                // The service uses its own client, index 15, rather than the shared one from index
                // 8.
                Retrofit.Builder()
                    .baseUrl(serverUrl("https://pardakht.cafebazaar.ir/devapi/v2/api/"))
                    .client(component.cafebazaarClient.get() as OkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(component.gson.get() as Gson))
                    .build()
                    .create(CafebazaarServices::class.java)
            }

            15 -> {
                // No read timeout or ping interval is set here, so OkHttp's defaults apply, and
                // HTTP/2 can still be negotiated. The 20 s call timeout also bounds
                // RequestInterceptor(1).
                OkHttpClient.Builder()
                    .addInterceptor(component.cafebazaarLoggingInterceptor.get() as HttpLoggingInterceptor)
                    .addInterceptor(RequestInterceptor(1))
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .callTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build()
            }

            // This is the logging interceptor used only by the index-15 client.
            16 -> {
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
            }

            else -> throw AssertionError(caseIndex)
        }
    }
}
