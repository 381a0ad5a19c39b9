/*
 * Declares no fields or members, so any instance holds no data.
 */
package group.deny.ad.core.network

class H5ConfigsModel
