// Stand-in for the panel server and the control host: one account and seeded data in memory;
// no mail, nodes or payment.
package com.pelmelio.net

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelmelio.mvp.response.*
import okhttp3.mockwebserver.*

class PanelStub : Dispatcher() {
  val methods = listOf("alipay", "usdt")
  val plans = mapOf("1" to PlanBean(1, "Basic", 1500, 100L shl 30))
  val coupons = mapOf("SAVE5" to CouponBean("SAVE5", 500))
  val log = listOf(TrafficLogBean(1000, 5000, 1765000000))
  val token = java.util.UUID.randomUUID().toString()
  var password = ""
  var info = InfoBean("", 0, 2000, 1, 1)
  val codes = mutableListOf<String>()
  val orders = mutableMapOf<String, OrderBean>()
  val tickets = mutableMapOf<String, TicketMsgBean>()

  override fun dispatch(request: RecordedRequest): MockResponse {
    val url = request.requestUrl!!
    val b = Gson().fromJson(request.body.readUtf8().ifEmpty { "{}" }, JsonObject::class.java)
    fun s(key: String) = url.queryParameter(key) ?: b[key].asString
    fun link(path: String) = url.resolve(path).toString()
    fun <T> find(map: Map<String, T>, key: String) = requireNotNull(map[s(key)]) { "unknown $key" }
    fun open(subject: String, text: String) =
      (tickets.size + 1).let { tickets["$it"] = TicketMsgBean(it, subject, 0, listOf(text)) }
    fun signIn(ok: Boolean) = require(ok) { "wrong email or password" }.let { LoginBean(token, token) }
    val data: Any = try {
      when (url.encodedPath.removePrefix("/wocao/").removePrefix("user/")) {
        "/api/android_config_1.2.4.txt" -> return MockResponse().setBody(link("/"))
        "guest/comm/config" -> ConfigBean(1, 0, "/tos")
        "comm/config" -> UserConfigBean("CNY", "¥", methods)
        "pelmelio/config" -> ControlBean("/", "Welcome")
        "notice/fetch" -> listOf(NoticeBean(1, "Welcome", "New nodes"))
        "client/app/getVersion" -> if (s("token") == token) VersionBean("1.2.4", "/a.apk")
          else return MockResponse().setResponseCode(403)
        "passport/comm/sendEmailVerify" -> require('@' in s("email")) { "invalid email" }
        "passport/auth/register" -> signIn(s("email") != info.email).also {
          info = info.copy(email = s("email"))
          password = s("password")
        }
        "passport/auth/login" -> signIn(s("email") == info.email && s("password") == password)
        "checkLogin" -> CheckLoginBean(info.email != "")
        "passport/auth/forget" -> require(s("email") == info.email) { "unknown email" }
          .let { password = s("password") }
        "passport/auth/getQuickLoginUrl" -> link("/#/login?verify=$token&redirect=${s("redirect")}")
        "info" -> info
        "update" -> info = info.copy(remind_expire = s("remind_expire").toInt(), remind_traffic = s("remind_traffic").toInt())
        "changePassword" -> require(s("old_password") == password) { "wrong password" }
          .let { password = s("new_password") }
        "getSubscribe" -> SubBean(link("/sub?token=$token"), log.sumOf { it.u }, log.sumOf { it.d })
        "getStat" -> listOf(orders.values.count { it.status == 0 }, tickets.values.count { it.status == 0 }, codes.size)
        "stat/getTrafficLog" -> log
        "invite/fetch" -> InviteBean(codes, 10)
        "invite/save" -> codes.add(token.take(4) + codes.size)
        "invite/details" -> listOf(CommissionBean("T0", 300, 1765000000))
        "transfer" -> s("transfer_amount").toInt().let {
          require(it <= info.commission_balance) { "not enough commission" }
          info = info.copy(balance = info.balance + it, commission_balance = info.commission_balance - it)
        }
        "ticket/withdraw" -> require(s("withdraw_method") in methods) { "unknown method" }
          .let { open("Withdraw", "$b") }
        "plan/fetch" -> if (url.queryParameter("id") == null) plans.values else find(plans, "id")
        "coupon/check" -> find(coupons, "code")
        "order/getPaymentMethod" -> listOf(PaymentBean(1, "Alipay"))
        "order/save" -> find(plans, "plan_id").let {
          val off = b["coupon_code"]?.let { find(coupons, "coupon_code").value } ?: 0
          "T${orders.size + 1}".also { no -> orders[no] = OrderBean(no, it.id, it.month_price - off, 0) }
        }
        "order/fetch" -> orders.values
        "order/detail" -> find(orders, "trade_no")
        "order/check" -> find(orders, "trade_no").status
        "order/checkout" -> link("/pay?trade_no=${find(orders, "trade_no").trade_no}&method=${s("method")}")
        "order/cancel" -> find(orders, "trade_no").let {
          require(it.status == 0) { "order is not pending" }
          orders[it.trade_no] = it.copy(status = 2)
        }
        "ticket/save" -> open(s("subject"), s("message"))
        "ticket/fetch" -> if (url.queryParameter("id") != null) find(tickets, "id")
          else tickets.values.map { TicketBean(it.id, it.subject, it.status) }
        "ticket/reply" -> find(tickets, "id").let {
          require(it.status == 0) { "ticket is closed" }
          tickets[s("id")] = it.copy(message = it.message + s("message"))
        }
        "ticket/close" -> tickets[s("id")] = find(tickets, "id").copy(status = 1)
        else -> return MockResponse().setResponseCode(404)
      }
    } catch (e: IllegalArgumentException) {
      return MockResponse().setResponseCode(422).setBody("""{"message":"${e.message}"}""")
    }
    return MockResponse().setBody(Gson().toJson(mapOf("data" to if (data is Unit) true else data)))
  }
}

/** NetModule's client, sending all requests (control.example too) to [server]. */
fun standInClient(server: MockWebServer) = NetModule.providesOkHttpClient().newBuilder().addInterceptor {
  val url = it.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
  it.proceed(it.request().newBuilder().url(url).build())
}.build()
