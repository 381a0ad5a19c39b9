package com.elritix.data.network.model

/** An entry of the cloud bookshelf: a book (CloudBookShelfModel) or a folder (CloudBookShelfFolderModel). */
abstract class CloudBookModel
