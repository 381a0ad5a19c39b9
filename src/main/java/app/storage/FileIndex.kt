/*
 * Walks a directory tree and maps CommonUtils.md5Hex of each file's name to that file's absolute
 * path in a shared HashMap.
 */
package app.storage

import util.CommonUtils
import java.io.File

abstract class FileIndex {
    companion object {
        fun indexFiles(dir: File) {
            if (!dir.exists()) {
                return
            }
            if (dir.isDirectory) {
                dir.listFiles()?.forEach {
                    indexFiles(it)
                }
            } else if (dir.isFile) {
                val md5Name = CommonUtils.md5Hex(dir.name)
                // The key comes from the name alone, so a file with the same name found later
                // overwrites the earlier path.
                fileIndex[md5Name] = dir.absolutePath
            }
        }

        val fileIndex = HashMap<String, String>()
    }
}
