/*
 * Full ticket; the tests expect message to list texts in the order they were sent.
 */
package com.pelmelio.mvp.response

data class TicketMsgBean(
  val id: Int,
  val subject: String,
  val status: Int,
  val message: List<String>,
)
