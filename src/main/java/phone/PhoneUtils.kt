package phone

/**
 * 手机号账号的拆分：账号写作 "国家码_手机号"，例如 "86_13800000000"
 */
object PhoneUtils {

    /**
     * 拆成 [国家码, 手机号]；没有 "_" 时只有一项，即账号本身
     */
    @JvmStatic
    fun splitPhone(token: String): Array<String> = token.split("_", limit = 2).toTypedArray()
}
