/*
 * Turns a string into a black-and-white QR bitmap with ZXing, and draws one bitmap onto a copy of
 * another. The two functions are independent, so a poster is made by passing the result of
 * createQrBitmap into composite.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 二维码：由 ZXing 编码生成位图，并合成到分享海报上
 */
object QrCodeUtils {

    @JvmStatic
    fun createQrBitmap(content: String?, width: Int, height: Int): Bitmap {
        // MARGIN 0 asks ZXing for no quiet-zone border. A null content is encoded as an empty
        // string.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 0)
        val matrix = QRCodeWriter().encode(content ?: "", BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Pixels are stored row by row: with width 200, module (3, 1) goes to index 1 *
                // 200 + 3 = 203.
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * 把 [qr] 画到 [background] 的 [target] 区域，返回新的位图
     */
    @JvmStatic
    fun composite(background: Bitmap, qr: Bitmap, target: Rect): Bitmap {
        // The background is copied as a mutable ARGB_8888 bitmap, so the caller's bitmap is left
        // as it was.
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        // A null source rect draws the whole QR bitmap, scaled to fit target.
        Canvas(result).drawBitmap(qr, null, target, null)
        return result
    }
}
