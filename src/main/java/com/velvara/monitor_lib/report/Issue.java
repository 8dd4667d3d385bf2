package com.velvara.monitor_lib.report;

import org.json.JSONObject;

/** One monitoring record: a tag naming its kind ("Trace_StartUp", ...) and its JSON content. */
public class Issue {
    private String tag;
    private JSONObject content;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public JSONObject getContent() {
        return content;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "tag[" + tag + "] content[" + content + "]";
    }
}
