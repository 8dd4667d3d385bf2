package com.ralrevel.constant

/**
 * Declaration order fixes the ordinal values; reordering the entries changes the ordinals.
 */
enum class CloudStorageState {
    //    游客状态
    None,
    //    即将到期状态
    AlmostExpired,
    //    正常状态
    Normal,
    //    过期状态 可购买续期云存储
    Expired,
}
