/*
 * Immutable pair of website and notice strings; equality compares both.
 */
package com.pelmelio.mvp.response

data class ControlBean(val website: String, val notice: String)
