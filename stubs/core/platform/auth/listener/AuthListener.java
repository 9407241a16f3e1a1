// Stand-in for the third-party sign-in helpers' callback (QQ / WeChat / Weibo authorization, whose SDK wrappers are
// not served): the old bind-account and Weibo-friends screens wait on one of these three answers.
package core.platform.auth.listener;

import android.os.Bundle;

public interface AuthListener {
    void onCancel();

    void onComplete(Bundle bundle);

    void onError();
}
