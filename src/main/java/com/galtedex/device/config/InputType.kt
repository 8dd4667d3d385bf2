/*
 * String tags for the input kind: regCode, password, or either one.
 */
package com.galtedex.device.config

object InputType{
    val regCodeOrPassword = "regCodeOrPassword"
    val regCode = "regCode"
    val password = "password"
}
