package com.galtedex.player.bean

/**
 * One entry of PosIVSInfo's "Event"; no key of it is read.
 */
class PosEventDTO
