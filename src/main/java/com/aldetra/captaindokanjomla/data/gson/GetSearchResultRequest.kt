package com.aldetra.captaindokanjomla.data.gson

import u5.c_2

/**
 * Outer envelope: the payload sits under "result" and the status sits beside it under "status".
 */
data class GetSearchResultRequest(
    @c_2("result")
    val getSearchRequestResult: GetSearchRequestResult,
    @c_2("status")
    var statusResponse: Status
)
