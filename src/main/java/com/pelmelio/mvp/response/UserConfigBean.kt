/*
 * Currency name and symbol plus the available withdraw_methods strings.
 */
package com.pelmelio.mvp.response

data class UserConfigBean(
  val currency: String,
  val currency_symbol: String,
  val withdraw_methods: List<String>,
)
