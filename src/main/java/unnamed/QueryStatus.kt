/*
 * Three serializable singleton states, Start, Doing and Done, closed by the sealed class.
 */
package unnamed

import java.io.Serializable

sealed class QueryStatus : Serializable {
    object Start : QueryStatus()
    object Doing : QueryStatus()
    object Done : QueryStatus()
}
