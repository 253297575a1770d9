package com.galtabex.filmyar.data

import com.galtabex.filmyar.utils.serverUrl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackendServer

/** The server stand-in on a free local port, with the app's base URLs pointed at it. */
object StandInServices {
    val server: BackendServer by lazy {
        BackendServer(0).start().also { System.setProperty("filmyar.server", it.url()) }
    }

    fun <T> create(service: Class<T>, baseUrl: String): T {
        server
        return Retrofit.Builder().baseUrl(serverUrl(baseUrl))
            .addConverterFactory(GsonConverterFactory.create()).build().create(service)
    }
}
