package chat;

/** A video message: the video file's path. */
public class VideoContent extends FileContent {
    public VideoContent(String path) {
        super(path);
    }
}
