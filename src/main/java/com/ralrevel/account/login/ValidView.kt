package com.ralrevel.account.login

/**
 * Holder of the annotation that marks a String parameter as one of the ValidType codes.
 */
class ValidView {
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class ValidType
}
