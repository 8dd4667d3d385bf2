package com.galtedex.play2.ui.live.cruise

/** Shows the loading indicator while the housepoint is being added. */
internal fun CruiseAddDialogFragment.startAddHousePoint() {
    // Pairs with endAddHousePoint, which hides this indicator.
    showLoading()
}
