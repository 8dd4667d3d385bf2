/*
 * Serializable closed set of two record storage locations, each printed as its simple class name.
 */
package unnamed

import java.io.Serializable

sealed class RecordStorage : Serializable {

    override fun toString(): String {
        return javaClass.simpleName
    }

    object SDCardRecordStorage : RecordStorage()
    object CloudRecordStorage : RecordStorage()

}
