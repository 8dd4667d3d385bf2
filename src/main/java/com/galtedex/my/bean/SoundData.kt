package com.galtedex.my.bean

/**
 * One choice of the alarm sound lists (sound type or sound time), shown by its name.
 */
data class SoundData(val name: String)
