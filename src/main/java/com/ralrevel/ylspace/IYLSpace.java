/*
 * Declares the two POST endpoints as Retrofit service methods, using the relative paths from URLs
 * and fixed JSON headers.
 */
package com.ralrevel.ylspace;

import com.ralrevel.ylspace.bean.GetNoticesResp;
import com.ralrevel.ylspace.bean.GetSpacesParam;
import com.ralrevel.ylspace.bean.GetSpacesResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IYLSpace {
    @POST(URLs.GETNOTICES_JSON)
    @Headers({"Accept:application/json","Content-Type:application/json"})
    Call<GetNoticesResp> getNotices();

    /**
     * Sends spaceParam as the request body through the converter, with extra language and
     * clientType headers.
     */
    @POST(URLs.POSTSPACE_JSON)
    @Headers({"Accept:application/json","Content-Type:application/json","Accept-Language:zh-CN","clientType:7"})
    Call<GetSpacesResp> getSpaces(@Body GetSpacesParam spaceParam);
}
