/*
 * Declares no fields, so an instance carries no data.
 */
package com.elritix.data.drawer.network.model

class ShelfQuickListModel
