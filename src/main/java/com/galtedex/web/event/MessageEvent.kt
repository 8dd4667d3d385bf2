/*
 * Turns any subclass into a JavaScript snippet that dispatches a DOM message event. Gson
 * serializes the subclass's own fields, that JSON is nested as a string under data, and get()
 * wraps the result in a self-invoking function for the page to run.
 */
package com.galtedex.web.event

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson

open class MessageEvent {
    fun json(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    fun dataToJson(): String {
        val gson = Gson()
        // For ActiveStateEvent this yields {"data":"{\"state\":\"active\"}"}, so the page has to
        // parse event.data a second time.
        return gson.toJson(Data(data = this.json()))
    }

    fun get(): String {
        return functionWarpper(this.dataToJson())
    }

    fun functionWarpper(data: String): String {
        DHTraceLogger.debug("MessageEvent", data)
        val sb = StringBuilder()
        sb.append("(function () {")
        sb.append("var event;")
        sb.append("var data = $data;")
        sb.append("try {")
        sb.append("event = new MessageEvent('message', data);")
        sb.append("} catch (e) {")
        sb.append("event = document.createEvent('MessageEvent');")
        // Fallback for WebViews where the MessageEvent constructor throws; origin, lastEventId and
        // source are undefined here because Data holds only data.
        sb.append("event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);")
        sb.append("}document.dispatchEvent(event);})();")
        return sb.toString()
    }

    data class Data(
        val data: String
    )
}
