/*
 * Declares an empty class with no fields, constructor parameters or behavior.
 */
package com.galtedex.player.bean.res

class AiMotionDetectionInfoBean
