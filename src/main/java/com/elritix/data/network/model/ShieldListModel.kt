package com.elritix.data.network.model

/** The chapters the user has shielded, per book. */
data class ShieldListModel(
    val books: List<ShieldBookModel> = emptyList(),
)
