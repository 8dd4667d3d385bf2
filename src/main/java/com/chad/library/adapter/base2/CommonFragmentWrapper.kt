/*
 * Pairs a fragment with a name string, which defaults to empty.
 */
package com.chad.library.adapter.base2

import androidx.fragment.app.Fragment

data class CommonFragmentWrapper(val name:String = "", val fragment :Fragment){

}
