/*
 * Holds tag choices: choice_list and remove_list are read as Strings into choiceTagList and
 * removeTagList, and class_list into bookClassList. Each list defaults to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalTagAndClassListModel(
    @Json(name = "choice_list") val choiceTagList: List<String> = emptyList(),
    @Json(name = "remove_list") val removeTagList: List<String> = emptyList(),
    @Json(name = "class_list") val bookClassList: List<PersonalizedClassModel> = emptyList(),
)
