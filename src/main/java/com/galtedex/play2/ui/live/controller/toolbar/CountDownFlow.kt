/*
 * Emits a countdown from duration down toward 0, waiting interval seconds after each value.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun countDownFlow(interval: Int, duration: Int): Flow<Int> = flow {
        // Stepping by interval may skip 0: duration 10 with interval 3 emits 10, 7, 4, 1.
        for (i in duration downTo 0 step interval) {
            emit(i)
            delay((interval*1000).toLong())
        }
    }
