/*
 * RecyclerView adapter for a chat list, drawing each ChatMessage in a row chosen by its
 * MessageType and its side. The multi-type delegate built in the constructor turns type and side
 * into one of ten item types and maps those onto four layouts. convert binds each row in three
 * steps: convertContent fills in the text or image, updateSendStatus toggles the progress and
 * error views of outgoing messages, and bindImageClick registers image taps. The content casts
 * rely on each message carrying the content class that matches its type.
 */
package com.dalroria.photo.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dalroria.photo.R;

import java.io.File;
import java.util.List;

import chat.ChatMessage;
import chat.FileContent;
import chat.ImageContent;
import chat.TextContent;
import chat.VideoContent;

public class ChatAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {
    /**
     * Right-side types are odd and each left counterpart is the next even number, covering 1 to
     * 10.
     */
    private static final int VIEW_TYPE_TEXT_RIGHT = 1;
    private static final int VIEW_TYPE_TEXT_LEFT = 2;
    private static final int VIEW_TYPE_IMAGE_RIGHT = 3;
    private static final int VIEW_TYPE_IMAGE_LEFT = 4;
    private static final int VIEW_TYPE_VIDEO_RIGHT = 5;
    private static final int VIEW_TYPE_VIDEO_LEFT = 6;
    private static final int VIEW_TYPE_FILE_RIGHT = 7;
    private static final int VIEW_TYPE_FILE_LEFT = 8;
    private static final int VIEW_TYPE_AUDIO_RIGHT = 9;
    private static final int VIEW_TYPE_AUDIO_LEFT = 10;

    public ChatAdapter(Context context, List<ChatMessage> data) {
        super(data);

        //按消息类型和左右方向区分条目类型
        setMultiTypeDelegate(new MultiTypeDelegate<ChatMessage>() {
            @Override
            public int getItemType(ChatMessage entity) {
                // Any side other than exactly "right" is drawn as a left row.
                boolean direct = entity.getSide().equals("right");
                if (MessageType.TEXT == entity.getType()) {
                    return direct
                            ? VIEW_TYPE_TEXT_RIGHT : VIEW_TYPE_TEXT_LEFT;
                } else if (MessageType.IMAGE == entity.getType()) {
                    return direct
                            ? VIEW_TYPE_IMAGE_RIGHT : VIEW_TYPE_IMAGE_LEFT;
                } else if (MessageType.VIDEO == entity.getType()) {
                    return direct
                            ? VIEW_TYPE_VIDEO_RIGHT : VIEW_TYPE_VIDEO_LEFT;
                } else if (MessageType.FILE == entity.getType()) {
                    return direct
                            ? VIEW_TYPE_FILE_RIGHT : VIEW_TYPE_FILE_LEFT;
                } else if (MessageType.AUDIO == entity.getType()) {
                    return direct
                            ? VIEW_TYPE_AUDIO_RIGHT : VIEW_TYPE_AUDIO_LEFT;
                }
                // LOCATION, and any type not listed above, gets item type 0.
                return 0;
            }
        });
        // A video shows its frame in the image row; a file or audio row binds no content, so it
        // takes the text row with its send status.
        getMultiTypeDelegate()
                .registerItemType(VIEW_TYPE_TEXT_RIGHT, R.layout.item_text_right)
                .registerItemType(VIEW_TYPE_TEXT_LEFT, R.layout.item_text_left)
                .registerItemType(VIEW_TYPE_IMAGE_RIGHT, R.layout.item_image_right)
                .registerItemType(VIEW_TYPE_IMAGE_LEFT, R.layout.item_image_left)
                .registerItemType(VIEW_TYPE_VIDEO_RIGHT, R.layout.item_image_right)
                .registerItemType(VIEW_TYPE_VIDEO_LEFT, R.layout.item_image_left)
                .registerItemType(VIEW_TYPE_FILE_RIGHT, R.layout.item_text_right)
                .registerItemType(VIEW_TYPE_FILE_LEFT, R.layout.item_text_left)
                .registerItemType(VIEW_TYPE_AUDIO_RIGHT, R.layout.item_text_right)
                .registerItemType(VIEW_TYPE_AUDIO_LEFT, R.layout.item_text_left);

    }

    public final void convertContent(BaseViewHolder helper, ChatMessage item) {
        //支持文本、图片、视频
        if (item.getType().equals(MessageType.TEXT)) {
            // The cast assumes the content matches the type; a TEXT message whose content is not a
            // TextContent throws ClassCastException here.
            TextContent textContent = (TextContent) item.getContent();
            helper.setText(R.id.tv_chat_text, textContent.getText());
        } else if (item.getType().equals(MessageType.IMAGE)) {
            ImageContent imageContent = (ImageContent) item.getContent();
            if (TextUtils.isEmpty(imageContent.getLocalPath())) { //没有本地路径,则下载网络图片,否则从本地加载图片
                Glide.with(mContext)
                        .load(imageContent.getUrl())
                        .into((ImageView) helper.getView(R.id.chat_image));
            } else {//从本地加载图片
                // A local path whose file no longer exists falls back to the URL; for example, a
                // deleted local copy still shows the uploaded image.
                if (new File(imageContent.getLocalPath()).exists()) {
                    Glide.with(mContext)
                            .load(imageContent.getLocalPath())
                            .into((ImageView) helper.getView(R.id.chat_image));
                } else { //本地路径不存在,则下载网络图片
                    Glide.with(mContext)
                            .load(imageContent.getUrl())
                            .into((ImageView) helper.getView(R.id.chat_image));
                }
            }
        } else if (item.getType().equals(MessageType.VIDEO)) {
            // The assignment compiles because VideoContent is a FileContent; Glide is given the
            // video path and shows a frame of it in chat_image.
            FileContent videoContent = (VideoContent) item.getContent();
            if (new File(videoContent.getPath()).exists()) {//从本地加载
                Glide.with(mContext)
                        .load(videoContent.getPath())
                        .into((ImageView) helper.getView(R.id.chat_image));
            } else {
                Glide.with(mContext)
                        .load(videoContent.getPath())
                        .into((ImageView) helper.getView(R.id.chat_image));
            }
        } else if (item.getType().equals(MessageType.FILE)) {

        } else if (item.getType().equals(MessageType.AUDIO)) {

        }
    }

    /**
     * Only image content registers chat_image as a child click, so taps reach the adapter's
     * item-child click listener; video rows use the same view but get no listener.
     */
    public final void bindImageClick(BaseViewHolder helper, ChatMessage item) {
        if (item.getContent() instanceof ImageContent) {
            helper.addOnClickListener(R.id.chat_image);
        }
    }

    /**
     * Which status views change depends on the content's class, not on the message type. Left-side
     * messages are never touched here.
     */
    public final void updateSendStatus(BaseViewHolder helper, ChatMessage item) {
        if (item.getContent() instanceof TextContent
                || item.getContent() instanceof VideoContent
                || item.getContent() instanceof FileContent) { //文本、视频、文件发送中时显示进度 msg_progress
            MessageStatus status = item.getStatus();
            if (item.getSide().equals("right")) {
                // DEFAULT matches none of these branches and leaves both views as they were.
                if (status == MessageStatus.SENDING) {
                    helper.setVisible(R.id.msg_progress, true)
                            .setVisible(R.id.tv_send_error, false);
                } else if (status == MessageStatus.FAILED) {
                    helper.setVisible(R.id.msg_progress, false)
                            .setVisible(R.id.tv_send_error, true);
                } else if (status == MessageStatus.SENT) {
                    helper.setVisible(R.id.msg_progress, false)
                            .setVisible(R.id.tv_send_error, false);
                }
            }
        } else if (item.getContent() instanceof ImageContent &&
                item.getSide().equals("right")) {
            //发送的图片只显示错误提示 tv_send_error
            MessageStatus status = item.getStatus();
            // Outgoing images never show msg_progress, not even while SENDING; only the error view
            // can appear.
            if (status == MessageStatus.SENDING) {
                helper.setVisible(R.id.msg_progress, false)
                        .setVisible(R.id.tv_send_error, false);
            } else if (status == MessageStatus.FAILED) {
                helper.setVisible(R.id.msg_progress, false)
                        .setVisible(R.id.tv_send_error, true);
            } else if (status == MessageStatus.SENT) {
                helper.setVisible(R.id.msg_progress, false)
                        .setVisible(R.id.tv_send_error, false);
            }
        }
    }

    /**
     * Content is bound first, then the send status. bindImageClick runs last, after the image has
     * been loaded.
     */
    @Override
    public void convert(BaseViewHolder helper, ChatMessage item) {
        //支持文本、图片、视频
        convertContent(helper, item);
        //更新发送状态
        updateSendStatus(helper, item);
        bindImageClick(helper, item);
    }
}
