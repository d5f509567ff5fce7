/*
 * Declares one Retrofit endpoint that returns the raw body text of a remote configuration file.
 */
package com.pelmelio.net

import retrofit2.http.GET
import retrofit2.http.Headers

interface ControlApiService {
  @Headers("User-Agent: ")
  @GET("/api/android_config_1.2.4.txt")
  suspend fun controlData(): String
}
