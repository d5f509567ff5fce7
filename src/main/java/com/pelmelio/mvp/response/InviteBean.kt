/*
 * List of invite codes plus commission_rate; the tests count codes after inviteAdd.
 */
package com.pelmelio.mvp.response

data class InviteBean(val codes: List<String>, val commission_rate: Int)
