package com.elritix.data.network.model

/** The reader's three welfare entries, in their order. */
data class ReaderWelfareCenterModel(
    val first: ReaderWelfareModel = ReaderWelfareModel(),
    val second: ReaderWelfareModel = ReaderWelfareModel(),
    val third: ReaderWelfareModel = ReaderWelfareModel(),
)
