package app.live.share.content;

import app.live.share.ShareCallback;

/**
 * What a share sends: title, text, the link and the path of its image, and who hears of the outcome.
 */
public class ShareParams {

    private String title;
    private String content;
    private String url;
    private String imagePath;
    private ShareCallback shareCallback;
    private ShareCallback shareListener;

    public ShareParams(String title, String content, String url, String imagePath) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public ShareCallback getShareListener() {
        return shareListener;
    }

    public void setShareListener(ShareCallback shareListener) {
        this.shareListener = shareListener;
    }
}
