/*
 * Version string and download_url; the tests expect version to be 1.2.4.
 */
package com.pelmelio.mvp.response

data class VersionBean(val version: String, val download_url: String)
