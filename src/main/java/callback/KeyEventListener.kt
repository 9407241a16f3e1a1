package callback

import android.view.KeyEvent

/**
 * 输入框收到按键 (如收起键盘) 时的回调
 */
interface KeyEventListener {
    fun onKey(keyCode: Int, event: KeyEvent?)
}
