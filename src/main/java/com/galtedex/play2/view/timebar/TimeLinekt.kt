package com.galtedex.play2.view.timebar

/**
 * Holds a timeline tag constant and an empty class.
 */
const val TimeLineTag = "GalteDexTimeLineTag"

class TimeLinekt
