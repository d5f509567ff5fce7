/*
 * Commission record holding trade_no, an Int get_amount and a Long created_at.
 */
package com.pelmelio.mvp.response

data class CommissionBean(val trade_no: String, val get_amount: Int, val created_at: Long)
