package callback;

/**
 * 对话框按钮的回调: 确认, 以及取消 (只有一个按钮的对话框不会调用)
 */
public interface ActionCallback {

    void onConfirm();

    default void onCancel() {
    }

    /**
     * 只处理确认的回调
     */
    abstract class SimpleActionCallback implements ActionCallback {
    }
}
