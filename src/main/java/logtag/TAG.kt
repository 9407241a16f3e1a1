package logtag

/**
 * 日志标签：类的简单名
 */
val Any.TAG: String
    get() = javaClass.simpleName
