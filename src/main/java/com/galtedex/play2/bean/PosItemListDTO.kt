package com.galtedex.play2.bean

/**
 * One entry of the "ItemList" array of [PosDataDTO]; Gson fills it from the POS overlay payload.
 */
class PosItemListDTO
