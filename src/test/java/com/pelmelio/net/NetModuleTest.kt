/*
 * Drives the ApiService that NetModule builds against a MockWebServer whose PanelStub dispatcher
 * keeps one account, its orders and its tickets in memory. JUnit makes a new instance for each
 * test, so every test starts with a fresh server and fresh state. Request bodies are JSON built by
 * body, and the assertions read the data field of each reply.
 */
package com.pelmelio.net

import com.google.gson.Gson
import com.pelmelio.app.ENV
import com.pelmelio.helper.ConfigHelper
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/**
 * Gson writes the pairs as one JSON object; if a key repeats, the last value wins, as with mapOf.
 */
fun body(vararg pairs: Pair<String, Any>) = Gson().toJson(mapOf(*pairs)).toRequestBody("application/json".toMediaType())

/** The app's use of the module, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class Example {
  @Test
  fun run() = runBlocking {
    val server = MockWebServer().apply { dispatcher = PanelStub() }
    // standInClient sends the control request to the mock server, which answers with its own root
    // URL; that URL becomes the base for the plain client built on the next line.
    ConfigHelper.getInstance().baseUrl = NetModule.providesControlApiService(standInClient(server)).controlData()
    val api = NetModule.providesApiService(NetModule.providesOkHttpClient())
    println(api.register(body("email" to "a@b.c", "password" to "pw")))
    // also prints the plan list before its first id goes to orderSave.
    println(api.orderSave(body("plan_id" to api.planList().also(::println).data[0].id)))
  }
}

@RunWith(RobolectricTestRunner::class)
class NetModuleTest {
  private val server = MockWebServer().apply { dispatcher = PanelStub() }
  /**
   * Because baseUrl is set inside lazy, it points at this server's /panel/ path before the service
   * is built.
   */
  private val api by lazy {
    ConfigHelper.getInstance().baseUrl = server.url("/panel/").toString()
    NetModule.providesApiService(NetModule.providesOkHttpClient())
  }

  /**
   * The stub accepts only one registration per email, so a second call in the same test gets a
   * 422.
   */
  private suspend fun register() = api.register(body("email" to "a@b.c", "password" to "pw")).data.token

  @Test
  fun clientSendsUserAgentAndCachesInAppFolder() = runBlocking {
    api.config()
    assertEquals("Pelmelio/1.2.4", server.takeRequest().getHeader("User-Agent"))
    assertEquals(ENV.APP.OKHTTP_CACHE_FOLDER, NetModule.providesOkHttpClient().cache!!.directory.path)
  }

  @Test
  fun panelCallsDropTheBaseUrlPath() = runBlocking {
    // This passes only if requests leave out /panel/, because the stub matches paths under /wocao/
    // and answers 404 to anything else.
    assertEquals("/tos", api.config().data.tos_url)
  }

  @Test
  fun controlTextNamesThePanel() = runBlocking {
    assertEquals(server.url("/").toString(), NetModule.providesControlApiService(standInClient(server)).controlData())
  }

  @Test
  fun settings() = runBlocking {
    api.userConfig()
    api.control()
    api.notice()
    // The stub answers 403 unless this token matches the one register returned.
    assertEquals("1.2.4", api.version(register()).data.version)
  }

  @Test
  fun signUpAndSignIn() = runBlocking {
    api.sendEmailVerify(body("email" to "a@b.c"))
    val token = register()
    api.resetPwd(body("email" to "a@b.c", "password" to "new"))
    // Getting the same token back shows that resetPwd replaced pw.
    assertEquals(token, api.login(body("email" to "a@b.c", "password" to "new")).data.token)
    api.quickLoginUrl(body("redirect" to "x"))
    assertEquals(true, api.checkLogin().data.is_login)
  }

  @Test
  fun account() = runBlocking {
    register()
    api.userUpdate(body("remind_expire" to 0, "remind_traffic" to 1))
    api.changePwd(body("old_password" to "pw", "new_password" to "new"))
    api.stat()
    assertEquals(0, api.info().data.remind_expire)
    assertEquals(api.trafficLog().data.sumOf { it.d }, api.sub().data.d)
  }

  @Test
  fun invitesAndCommission() = runBlocking {
    api.inviteAdd()
    api.inviteDetails()
    api.withdraw(body("withdraw_method" to "usdt", "withdraw_account" to "x"))
    api.transfer(body("transfer_amount" to 500))
    // Balance starts at 0 and commission at 2000, so moving 500 gives 0 + 500 = 500.
    assertEquals(500, api.info().data.balance)
    assertEquals(1, api.invite().data.codes.size)
  }

  @Test
  fun plansAndOrders() = runBlocking {
    val plan = api.plan(api.planList().data[0].id).data
    val coupon = api.checkCoupon(body("code" to "SAVE5")).data
    val no = api.orderSave(body("plan_id" to plan.id, "coupon_code" to coupon.code)).data
    // Worked example: month_price 1500 minus coupon value 500 gives total_amount 1000.
    assertEquals(plan.month_price - coupon.value, api.orderDetail(no).data.total_amount)
    api.orderCheckout(body("trade_no" to no, "method" to api.paymentList().data[0].id))
    api.orderCancel(body("trade_no" to no))
    api.orderList()
    // orderCancel set the status to 2, and orderCheck returns that status.
    assertEquals(2, api.orderCheck(no).data)
  }

  @Test
  fun tickets() = runBlocking {
    api.ticketAdd(body("subject" to "Slow", "message" to "a"))
    val id = api.ticketList().data[0].id
    // The reply has to come before the close, because the stub refuses replies to a closed ticket
    // with a 422.
    api.ticketReply(body("id" to id, "message" to "b"))
    api.ticketClose(body("id" to id))
    assertEquals(listOf("a", "b"), api.ticketMsg(id).data.message)
  }

  @Test
  fun refusalReachesCallerAsHttpException() = runBlocking {
    register()
    val e = runCatching { api.login(body("email" to "a@b.c", "password" to "no")) }.exceptionOrNull()
    // The 422 reaches the caller as Retrofit's HttpException rather than as a reply object.
    assertEquals(422, (e as HttpException).code())
  }
}
