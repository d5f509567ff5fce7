/*
 * Coupon code and its Int value, which tests subtract from month_price.
 */
package com.pelmelio.mvp.response

data class CouponBean(val code: String, val value: Int)
