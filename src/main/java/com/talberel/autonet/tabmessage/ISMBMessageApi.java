/*
 * Declares the Retrofit endpoints of a message service, covering message lists, detail, read
 * state, deletion, unread counts and alarm handling. Paths come from the URLs constants and are
 * relative, so they resolve against the base URL of whichever Retrofit instance creates the proxy,
 * such as one built by a BaseRetrofitClient subclass. Every method returns a Call that sends
 * nothing until the caller runs it with execute or enqueue.
 */
package com.talberel.autonet.tabmessage;

import com.talberel.autonet.tabmessage.bean.DeleteMessageParam;
import com.talberel.autonet.tabmessage.bean.DeleteMessageResp;
import com.talberel.autonet.tabmessage.bean.GetAlarmMessageListResp;
import com.talberel.autonet.tabmessage.bean.GetMessageForDeviceChannelParam;
import com.talberel.autonet.tabmessage.bean.GetMessageForDeviceChannelResp;
import com.talberel.autonet.smbplayandroid.bean.GetMessageInfoResp;
import com.ralrevel.smbhomeandroid.bean.GetUnReadNumParam;
import com.ralrevel.smbhomeandroid.bean.GetUnReadNumResp;
import com.talberel.autonet.smbplayandroid.bean.HandleMessageParam;
import com.talberel.autonet.smbplayandroid.bean.HandleMessageResp;
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageParam;
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Request bodies are written by the Retrofit instance's converter factory, and the fixed JSON
 * headers expect that converter to produce JSON. The unread-count call sends only Accept and
 * Content-Type, without the Accept-Language and clientType headers the other calls add. The detail
 * call fills the {messageId} path segment from its id argument, and the alarm list turns each map
 * entry into a query parameter, so a map of pageNum to 1 adds pageNum=1 to the URL.
 */
public interface ISMBMessageApi {

    /**
     * 根据查询条件返回指定的设备和通道消息列表
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.GETMESSAGEFORDEVICECHANNEL_JSON)
    Call<GetMessageForDeviceChannelResp> getMessageForDeviceChannel(@Body GetMessageForDeviceChannelParam param);

    /**
     * 查看消息详情
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @GET(URLs.GETMESSAGEINFO_JSON)
    Call<GetMessageInfoResp> getMessageInfo(@Path("messageId") String id);

    /**
     * 设置消息为已读
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @PUT(URLs.SETREADMESSAGE_JSON)
    Call<SetReadMessageResp> setReadMessage(@Body SetReadMessageParam param);

    /**
     * 删除消息
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @POST(URLs.DELETEMESSAGE_JSON)
    Call<DeleteMessageResp> deleteMessage(@Body DeleteMessageParam param);

    /**
     * 获取未读消息数量
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json"
    })
    @POST(URLs.GETUNREADNUM_JSON)
    Call<GetUnReadNumResp> getUnReadNum(@Body GetUnReadNumParam param);

    /**
     * 处理告警消息
     */
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    @PUT(URLs.HANDLEMESSAGE_JSON)
    Call<HandleMessageResp> handleMessage(@Body HandleMessageParam param);

    /**
     * 获取告警消息列表
     */
    @GET(URLs.GETALARMMSGLIST_JSON)
    @Headers({"Accept:application/json",
            "Content-Type:application/json",
            "Accept-Language:zh-CN",
            "clientType:7"
    })
    Call<GetAlarmMessageListResp> getAlarmMessageList(@QueryMap Map<String, String> map);
}
