package offline.packages

/**
 * Holds a downloadable offline package's details; the mutable pendingUpgrade and filePath still
 * count in equals and hashCode.
 */
data class OfflinePackageInfo(
    val updateTime: Int,
    val modelName: String,
    val url: String,
    val packageSize: Long,
    var pendingUpgrade: Boolean,
    var filePath: String?
) {
    /**
     * Omitting pendingUpgrade makes it true.
     */
    constructor(
        updateTime: Int,
        modelName: String,
        url: String,
        packageSize: Long,
        filePath: String?
    ) : this(updateTime, modelName, url, packageSize, true, filePath)
}
