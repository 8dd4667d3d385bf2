package com.galtedex.play2.bean

/**
 * One entry of the "Event" array of [PosIVSInfo]; Gson fills it from the IVS payload.
 */
class PosEventDTO
