package callback

/**
 * 续费守护对话框的标记参数
 */
interface Marker
