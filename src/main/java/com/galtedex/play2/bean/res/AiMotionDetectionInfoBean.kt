/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.galtedex.play2.bean.res

class AiMotionDetectionInfoBean {
}
