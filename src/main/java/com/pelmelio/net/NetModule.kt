/*
 * Builds an OkHttp client and the two Retrofit services that run over it. Each service factory
 * needs an OkHttpClient, such as the one providesOkHttpClient returns. ApiService parses JSON with
 * Gson against the base URL from ConfigHelper. ControlApiService returns plain text through the
 * scalars converter from a fixed host.
 */
package com.pelmelio.net

import com.pelmelio.app.ENV
import com.pelmelio.app.getAsString
import com.pelmelio.helper.ConfigHelper
import com.mofapai.net.R
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

@Suppress("unused")
object NetModule {
  // Sends the app's own User-Agent with every request
  private fun OkHttpClient.Builder.addHeaders() {
    val userAgent = "Pelmelio/" + getAsString(R.string.release_name)
    // header() replaces any User-Agent value the request already has instead of adding a second
    // one.
    addInterceptor { chain ->
      chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
  }

  fun providesApiService(client: OkHttpClient): ApiService {
    return Retrofit.Builder()
      .addConverterFactory(GsonConverterFactory.create())
      .client(client)
      .baseUrl(ConfigHelper.getInstance().baseUrl)
      .build()
      .create(ApiService::class.java)
  }

  fun providesControlApiService(client: OkHttpClient): ControlApiService {
    return Retrofit.Builder()
      .addConverterFactory(ScalarsConverterFactory.create())
      .client(client)
      .baseUrl("https://control.example")
      .build()
      .create(ControlApiService::class.java)
  }

  fun providesOkHttpClient(): OkHttpClient {
    return OkHttpClient.Builder()
      .connectTimeout(20, TimeUnit.SECONDS)
      .readTimeout(20, TimeUnit.SECONDS)
      .writeTimeout(20, TimeUnit.SECONDS)
      .cache(Cache(File(ENV.APP.OKHTTP_CACHE_FOLDER), (100 * 1024 * 1024).toLong()))
      .retryOnConnectionFailure(true)
      .apply { addHeaders() }
      .connectionSpecs(
        listOf(
          ConnectionSpec.CLEARTEXT,
          ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).allEnabledTlsVersions()
            .allEnabledCipherSuites().build()
        )
      )
      .build()
  }
}
