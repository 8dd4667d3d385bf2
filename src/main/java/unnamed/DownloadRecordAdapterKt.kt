/*
 * Grid constants; DownloadSpanCount is the columns a header spans.
 */
package unnamed

// 常量定义
const val DownloadSpanCount = 3
const val MaginHorizontal = 12
