/*
 * Selects which guide layout MultiGuideController shows over its anchor.
 */
package unnamed

enum class MultiType{
    LargeWindow,SmallWindow
}
