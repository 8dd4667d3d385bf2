/*
 * Decryption result codes -1, 0, 2 and 100; the values are not contiguous.
 */
package com.ralrevel.constant

object DecryptStatus {
    // 数据默认状态
    const val DECRYPT_DATA_DEFAULT = -1

    // 成功
    const val DECRYPT_SUCCESS = 0

    // Key错误
    const val DECRYPT_KEY_ERROR = 2

    // 解密图片失败
    const val DECRYPT_IMG_FAIL = 100
}
