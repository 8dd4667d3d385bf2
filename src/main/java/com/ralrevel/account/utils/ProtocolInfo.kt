/*
 * Pairs a label to find in text with the address it stands for.
 */
package com.ralrevel.account.utils

data class ProtocolInfo(val name: String, val link: String)
