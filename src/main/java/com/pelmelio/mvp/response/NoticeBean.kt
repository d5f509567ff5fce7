/*
 * Notice entry with an Int id and title and content strings.
 */
package com.pelmelio.mvp.response

data class NoticeBean(val id: Int, val title: String, val content: String)
