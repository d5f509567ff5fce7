package com.pelmelio.net

/** The panel wraps every reply as {"data": ...}. */
data class ApiResponse<T>(val data: T)
