package com.galtedex.play2.ui.live.cruise

/** Hides the loading indicator once adding the housepoint has finished. */
internal fun CruiseAddDialogFragment.endAddHousePoint() {
    // Hides the indicator shown by startAddHousePoint.
    hideLoading()
}
