/*
 * Ticket summary with id, subject and status, without TicketMsgBean's message list.
 */
package com.pelmelio.mvp.response

data class TicketBean(val id: Int, val subject: String, val status: Int)
