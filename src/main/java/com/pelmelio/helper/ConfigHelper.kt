/*
 * Reading baseUrl before anything assigns it throws; getInstance returns this object.
 */
package com.pelmelio.helper

/** The panel's base URL, which the app sets. */
object ConfigHelper {
  lateinit var baseUrl: String

  fun getInstance() = this
}
