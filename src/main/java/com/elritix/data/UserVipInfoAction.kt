package com.elritix.data

import domain.UserVipInfo

/**
 * Every call throws NullPointerException; the repository is held but not read.
 */
internal class UserVipInfoAction(private val repository: VipDataRepository) : () -> UserVipInfo {
    override fun invoke(): UserVipInfo {
        // This action has no usable body and always fails
        throw NullPointerException()
    }

}
