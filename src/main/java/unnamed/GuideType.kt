/*
 * Lists three guide kinds: Record, Progress and ProgressExchange.
 */
package unnamed

enum class GuideType {
    Record,
    Progress,
    ProgressExchange
}
