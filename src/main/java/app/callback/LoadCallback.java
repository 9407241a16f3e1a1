package app.callback;

/**
 * 描述: 网络请求回调
 */

public interface LoadCallback {
  /**
   * 成功
   */
  void onSuccess(String msg);

  /**
   * @param t 异常
   */
  void onError(Throwable t);

  /**
   * 取消
   */
  void onCancel();

  /**
   * 结束
   */
  void onComplete();
}
