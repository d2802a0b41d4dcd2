package chat;

/** An image message: a local file when there is one, else the image's URL. */
public class ImageContent {
    private final String localPath;
    private final String url;

    public ImageContent(String localPath, String url) {
        this.localPath = localPath;
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }
}
