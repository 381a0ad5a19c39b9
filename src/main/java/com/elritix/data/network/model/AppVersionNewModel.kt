package com.elritix.data.network.model

/** The version tips (v1/version.tips and v1/version.update_tips answer the same object), which ModelMapper's kind 9 reads. */
typealias AppVersionNewModel = AppVersionModel
