/*
 * Holds seven flags for player guide screens and implements Parcelable so it can travel in Bundles
 * and Intents. writeToParcel stores each flag as an int, 1 for true and 0 for false.
 * createFromParcel reads the ints back in the same order and treats any non-zero value as true.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class PlayGuideInfo(
    var singlePlayerGuid: Boolean = false,
    var bottomBarGuid: Boolean = false,
    var moreFunctionGuid: Boolean = false,
    var multiPlayerGuid: Boolean = false,
    var horizontalRecordGuid: Boolean = false,
    var horizontalProgressGuid: Boolean = false,
    var horizontalProgressExchangeGuid: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the argument order in createFromParcel; swapping either side
     * silently mixes up the flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (singlePlayerGuid) 1 else 0)
        dest.writeInt(if (bottomBarGuid) 1 else 0)
        dest.writeInt(if (moreFunctionGuid) 1 else 0)
        dest.writeInt(if (multiPlayerGuid) 1 else 0)
        dest.writeInt(if (horizontalRecordGuid) 1 else 0)
        dest.writeInt(if (horizontalProgressGuid) 1 else 0)
        dest.writeInt(if (horizontalProgressExchangeGuid) 1 else 0)
    }
    companion object CREATOR : Parcelable.Creator<PlayGuideInfo> {
        override fun createFromParcel(parcel: Parcel): PlayGuideInfo {
            return PlayGuideInfo(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the given size for the framework to fill.
         */
        override fun newArray(size: Int): Array<PlayGuideInfo?> {
            return arrayOfNulls(size)
        }
    }

}
