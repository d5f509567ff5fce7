/*
 * Plan record; transfer_enable is a Long, so values above Int.MAX_VALUE fit.
 */
package com.pelmelio.mvp.response

data class PlanBean(val id: Int, val name: String, val month_price: Int, val transfer_enable: Long)
