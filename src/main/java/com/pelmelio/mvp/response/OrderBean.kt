/*
 * Order record; the tests expect total_amount to equal month_price minus the coupon value.
 */
package com.pelmelio.mvp.response

data class OrderBean(val trade_no: String, val plan_id: Int, val total_amount: Int, val status: Int)
