/*
 * subscribe_url with Long u and d; the tests match d against the trafficLog total.
 */
package com.pelmelio.mvp.response

data class SubBean(val subscribe_url: String, val u: Long, val d: Long)
