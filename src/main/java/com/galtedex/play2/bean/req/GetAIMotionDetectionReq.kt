/*
 * Declares an empty class with no fields, constructor parameters or supertype.
 */
package com.galtedex.play2.bean.req

class GetAIMotionDetectionReq
