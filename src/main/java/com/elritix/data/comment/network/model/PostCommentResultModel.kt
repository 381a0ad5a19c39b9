package com.elritix.data.comment.network.model

class PostCommentResultModel
