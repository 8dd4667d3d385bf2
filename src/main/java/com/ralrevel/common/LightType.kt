/*
 * Two light intensities, LOW and STRONG.
 */
package com.ralrevel.common

enum class LightType {
    LOW,
    STRONG,
}
