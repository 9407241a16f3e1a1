package app.callback;

/**
 * 描述: 网络请求状态
 */

public interface StateListener {
  /**
   * 开始
   */
  void onStart();

  /**
   * 结束
   */
  void onEnd();
}
