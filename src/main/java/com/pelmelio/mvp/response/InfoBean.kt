/*
 * Account record; the tests read balance and remind_expire from api.info().
 */
package com.pelmelio.mvp.response

data class InfoBean(
  val email: String,
  val balance: Int,
  val commission_balance: Int,
  val remind_expire: Int,
  val remind_traffic: Int,
)
