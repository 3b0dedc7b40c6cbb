package com.b01t.multiqrcodemaker.datalayers.retrofit

import com.common.module.model.AdDataResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The server-ads endpoint: GET <base url>ads?appKey=<key> answers an AdDataResponse JSON.
 */
interface ApiInterface {
    /**
     * appKey is sent as a query parameter, which Retrofit URL-encodes.
     */
    @GET("ads")
    fun getServerAdsUsingAppKey(@Query("appKey") appKey: String): Call<AdDataResponse>
}
