package com.galtedex.player.bean

/**
 * One entry of PosDataDTO's "ItemList"; no key of it is read.
 */
class PosItemListDTO
