package util

/**
 * Builds "scheme://domain:port/" (the port left out when null or not positive)
 */
object UrlBuilder {

    fun build(scheme: String?, domain: String?, port: Int?): String {
        val builder = StringBuilder()
        builder.append(if (scheme.isNullOrEmpty()) "https" else scheme).append("://").append(domain ?: "")
        if (port != null && port > 0) {
            builder.append(":").append(port)
        }
        return builder.append("/").toString()
    }
}
