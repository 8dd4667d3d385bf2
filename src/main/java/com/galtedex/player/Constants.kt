/*
 * Empty object that declares no members.
 */
package com.galtedex.player

object Constants {
}
