package com.b01t.multiqrcodemaker.datalayers.retrofit

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the server-ad services. The server's address is a setting, the system property
 * "ads.server.url" (for example http://127.0.0.1:8080/); without it no service is made and no
 * request is sent.
 */
object RetrofitProvider {
    const val BASE_URL_PROPERTY = "ads.server.url"

    /**
     * Returns null when the property is unset or blank, so callers must handle a missing service.
     */
    fun <T> createAdService(service: Class<T>): T? {
        val url = System.getProperty(BASE_URL_PROPERTY)
        if (url.isNullOrBlank()) return null
        // Retrofit needs a base URL that ends with "/".
        val baseUrl = if (url.endsWith("/")) url else "$url/"
        // The handler is bound to the main looper so that callbacks land on the UI thread.
        val mainHandler = Handler(Looper.getMainLooper())
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            // Answers are handed to the callers on the main thread.
            .callbackExecutor { command -> mainHandler.post(command) }
            .build()
            .create(service)
    }
}
