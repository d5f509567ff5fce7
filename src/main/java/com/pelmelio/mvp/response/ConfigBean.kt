/*
 * Guest config reply; the tests read tos_url from api.config().
 */
package com.pelmelio.mvp.response

data class ConfigBean(val is_email_verify: Int, val is_invite_force: Int, val tos_url: String)
