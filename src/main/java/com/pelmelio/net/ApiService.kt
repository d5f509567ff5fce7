/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, each called from a
 * coroutine and resolving to an ApiResponse that wraps the type named in its signature.
 * NetModule.providesApiService turns this interface into a working implementation with a Gson
 * converter, so each response body is parsed as JSON into these types. POST calls take a
 * RequestBody that the caller has already built. GET calls take no more than one query parameter.
 */
package com.pelmelio.net

import com.pelmelio.mvp.response.CheckLoginBean
import com.pelmelio.mvp.response.CommissionBean
import com.pelmelio.mvp.response.ConfigBean
import com.pelmelio.mvp.response.ControlBean
import com.pelmelio.mvp.response.CouponBean
import com.pelmelio.mvp.response.InfoBean
import com.pelmelio.mvp.response.InviteBean
import com.pelmelio.mvp.response.LoginBean
import com.pelmelio.mvp.response.NoticeBean
import com.pelmelio.mvp.response.OrderBean
import com.pelmelio.mvp.response.PaymentBean
import com.pelmelio.mvp.response.PlanBean
import com.pelmelio.mvp.response.SubBean
import com.pelmelio.mvp.response.TicketBean
import com.pelmelio.mvp.response.TicketMsgBean
import com.pelmelio.mvp.response.TrafficLogBean
import com.pelmelio.mvp.response.UserConfigBean
import com.pelmelio.mvp.response.VersionBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Stops Kotlin from writing wildcard types such as List<? extends PlanBean> into the generic
 * signatures. Retrofit reads those signatures by reflection to choose the Gson target type for
 * ApiResponse<List<...>>.
 */
@JvmSuppressWildcards
interface ApiService {
  /**
   * Each path starts with a slash, so Retrofit resolves it from the host of the base URL. Any path
   * segment in that base URL is dropped.
   */
  @GET("/wocao/guest/comm/config")
  suspend fun config(): ApiResponse<ConfigBean>

  @GET("/wocao/user/comm/config")
  suspend fun userConfig(): ApiResponse<UserConfigBean>

  /**
   * Retrofit sends a RequestBody parameter as it is, without the converter. The caller therefore
   * chooses the content type and the encoding of the login fields.
   */
  @POST("/wocao/passport/auth/login")
  suspend fun login(@Body body: RequestBody): ApiResponse<LoginBean>

  @GET("/wocao/user/checkLogin")
  suspend fun checkLogin(): ApiResponse<CheckLoginBean>

  @POST("/wocao/passport/auth/register")
  suspend fun register(@Body body: RequestBody): ApiResponse<LoginBean>

  @POST("/wocao/passport/comm/sendEmailVerify")
  suspend fun sendEmailVerify(@Body body: RequestBody): ApiResponse<Boolean>

  @POST("/wocao/passport/auth/forget")
  suspend fun resetPwd(@Body body: RequestBody): ApiResponse<Boolean>

  @POST("/wocao/user/changePassword")
  suspend fun changePwd(@Body body: RequestBody): ApiResponse<Boolean>

  @GET("/wocao/user/invite/fetch")
  suspend fun invite(): ApiResponse<InviteBean>

  @GET("/wocao/user/invite/save")
  suspend fun inviteAdd(): ApiResponse<Boolean>

  @GET("/wocao/user/invite/details")
  suspend fun inviteDetails(): ApiResponse<List<CommissionBean>>

  @GET("/wocao/user/notice/fetch")
  suspend fun notice(): ApiResponse<List<NoticeBean>>

  @GET("/wocao/user/order/fetch")
  suspend fun orderList(): ApiResponse<List<OrderBean>>

  @GET("/wocao/user/order/detail")
  suspend fun orderDetail(
    @Query("trade_no") tradNo: String
  ): ApiResponse<OrderBean>

  /**
   * The result is a bare Int parsed from the response's data.
   */
  @GET("/wocao/user/order/check")
  suspend fun orderCheck(
    @Query("trade_no") tradNo: String
  ): ApiResponse<Int>

  @POST("/wocao/user/order/cancel")
  suspend fun orderCancel(@Body body: RequestBody): ApiResponse<Boolean>

  @GET("/wocao/user/order/getPaymentMethod")
  suspend fun paymentList(): ApiResponse<List<PaymentBean>>

  @POST("/wocao/user/order/save")
  suspend fun orderSave(@Body body: RequestBody): ApiResponse<String>

  /**
   * Gson decodes a declared Any into whatever the JSON holds, such as a String, Double, List or
   * map. Callers must check the runtime type before using it.
   */
  @POST("/wocao/user/order/checkout")
  suspend fun orderCheckout(@Body body: RequestBody): ApiResponse<Any>

  /**
   * This call shares its path with planList. Sending an id query makes the response parse as a
   * single PlanBean, while leaving it out makes it parse as a list.
   */
  @GET("/wocao/user/plan/fetch")
  suspend fun plan(@Query("id") id: Int): ApiResponse<PlanBean>

  @GET("/wocao/user/plan/fetch")
  suspend fun planList(): ApiResponse<List<PlanBean>>

  @GET("/wocao/user/info")
  suspend fun info(): ApiResponse<InfoBean>

  @POST("/wocao/user/update")
  suspend fun userUpdate(@Body body: RequestBody): ApiResponse<Boolean>

  @GET("/wocao/user/getSubscribe")
  suspend fun sub(): ApiResponse<SubBean>

  @GET("/wocao/user/ticket/fetch")
  suspend fun ticketList(): ApiResponse<List<TicketBean>>

  /**
   * This call shares its path with ticketList. Passing id makes the response parse as one
   * TicketMsgBean instead of a list of TicketBean.
   */
  @GET("/wocao/user/ticket/fetch")
  suspend fun ticketMsg(
    @Query("id") id: Int
  ): ApiResponse<TicketMsgBean>

  @POST("/wocao/user/ticket/save")
  suspend fun ticketAdd(@Body body: RequestBody): ApiResponse<Boolean>

  @POST("/wocao/user/ticket/close")
  suspend fun ticketClose(@Body body: RequestBody): ApiResponse<Boolean>

  @POST("/wocao/user/ticket/reply")
  suspend fun ticketReply(@Body body: RequestBody): ApiResponse<Boolean>

  @GET("/wocao/client/app/getVersion")
  suspend fun version(
    @Query("token") token: String
  ): ApiResponse<VersionBean>

  @GET("/wocao/user/stat/getTrafficLog")
  suspend fun trafficLog(): ApiResponse<List<TrafficLogBean>>

  @POST("/wocao/user/transfer")
  suspend fun transfer(@Body body: RequestBody): ApiResponse<Boolean>

  @POST("/wocao/user/ticket/withdraw")
  suspend fun withdraw(@Body body: RequestBody): ApiResponse<Boolean>

  @GET("/wocao/user/getStat")
  suspend fun stat(): ApiResponse<List<Int>>

  @POST("/wocao/passport/auth/getQuickLoginUrl")
  suspend fun quickLoginUrl(@Body body: RequestBody): ApiResponse<String>

  @POST("/wocao/user/coupon/check")
  suspend fun checkCoupon(@Body body: RequestBody): ApiResponse<CouponBean>

  @GET("/wocao/pelmelio/config")
  suspend fun control(): ApiResponse<ControlBean>
}
