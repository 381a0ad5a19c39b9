/*
 * Maps a network MessageModel to the domain's SearchErrorResponse, carrying code and message
 * across unchanged.
 */
package com.common.utils

import com.elritix.data.network.model.MessageModel
import com.elritix.domain.model.SearchErrorResponse

fun MessageModel.toDomainModel(): SearchErrorResponse = SearchErrorResponse(code, message)
