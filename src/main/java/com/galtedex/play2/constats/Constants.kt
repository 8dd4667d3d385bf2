/*
 * Declares the `Constants` object, which has no members.
 */
package com.galtedex.play2.constats

object Constants
