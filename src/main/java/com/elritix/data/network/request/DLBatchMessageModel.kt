package com.elritix.data.network.request

/** The messages of a batch request (v1/siteMessage.batchDelete): the one batch body, [BatchMessageModel]. */
typealias DLBatchMessageModel = BatchMessageModel
