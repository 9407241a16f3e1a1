package base.core.common.listener;

/**
 * Told the follow state of a user after a follow or unfollow request: 1 followed, 0 not followed.
 */
public interface FollowStatusCallback {
    void getStatus(int status);
}
