/*
 * Payment method entry; the tests send its id as the checkout method.
 */
package com.pelmelio.mvp.response

data class PaymentBean(val id: Int, val name: String)
