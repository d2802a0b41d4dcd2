package chat;

import com.dalroria.photo.mvp.adapter.MessageStatus;
import com.dalroria.photo.mvp.adapter.MessageType;

/**
 * One chat message: the side it shows on ("right" for the user's own), its type, its content
 * (TextContent, ImageContent, FileContent or VideoContent) and its send status.
 */
public class ChatMessage {
    private final String side;
    private final MessageType type;
    private final Object content;
    private MessageStatus status = MessageStatus.DEFAULT;

    public ChatMessage(String side, MessageType type, Object content) {
        this.side = side;
        this.type = type;
        this.content = content;
    }

    public String getSide() {
        return side;
    }

    public MessageType getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }
}
