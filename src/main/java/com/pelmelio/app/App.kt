/*
 * getAsString and ENV read App.instance, which onCreate assigns; using either before onCreate
 * throws, because instance is lateinit.
 */
package com.pelmelio.app

import android.app.Application

/** The app's Application: keeps itself for getAsString and ENV. */
class App : Application() {
  override fun onCreate() {
    super.onCreate()
    instance = this
  }

  companion object {
    lateinit var instance: App
  }
}

fun getAsString(id: Int): String = App.instance.getString(id)

object ENV {
  object APP {
    val OKHTTP_CACHE_FOLDER: String get() = "${App.instance.cacheDir}/okhttp"
  }
}
