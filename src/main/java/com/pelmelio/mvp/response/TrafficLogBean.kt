/*
 * Traffic log entry; u and d are Longs that callers sum across entries.
 */
package com.pelmelio.mvp.response

data class TrafficLogBean(val u: Long, val d: Long, val record_at: Long)
