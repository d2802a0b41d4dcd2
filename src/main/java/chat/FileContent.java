package chat;

/** A file message: the file's path. */
public class FileContent {
    private final String path;

    public FileContent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
