/*
 * Provider that supplies the home screen's favorite Fragment.
 */
package com.fendarel.api

import androidx.fragment.app.Fragment

interface IHomeImplProvider : IBaseProvider {
    fun getHomeFavoriteFragment(): Fragment
}
