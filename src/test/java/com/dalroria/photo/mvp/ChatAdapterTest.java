/*
 * Builds ChatAdapter over hand-made ChatMessages, with null as its first argument, and checks two
 * things: which row view type each message gets, and which send-status views a bound row shows. No
 * RecyclerView is involved; holders are created and bound directly against a bare FrameLayout
 * parent.
 */
package com.dalroria.photo.mvp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalroria.photo.R;
import com.dalroria.photo.mvp.adapter.ChatAdapter;
import com.dalroria.photo.mvp.adapter.MessageStatus;
import com.dalroria.photo.mvp.adapter.MessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chat.ChatMessage;
import chat.FileContent;
import chat.ImageContent;
import chat.TextContent;
import chat.VideoContent;

@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {
    /**
     * Status is set after construction; the side is a plain string that the adapter compares.
     */
    private static ChatMessage msg(String side, MessageType type, Object content, MessageStatus status) {
        ChatMessage m = new ChatMessage(side, type, content);
        m.setStatus(status);
        return m;
    }

    @Test
    public void rowTypesFollowTypeAndSide() {
        // Arrays.asList is copied into an ArrayList, so the adapter gets a resizable list.
        ChatAdapter adapter = new ChatAdapter(null, new ArrayList<>(Arrays.asList(
                msg("right", MessageType.TEXT, new TextContent("a"), MessageStatus.SENT),
                msg("left", MessageType.TEXT, new TextContent("b"), MessageStatus.SENT),
                msg("right", MessageType.IMAGE, new ImageContent(null, null), MessageStatus.SENT),
                msg("other", MessageType.IMAGE, new ImageContent(null, null), MessageStatus.SENT),
                msg("right", MessageType.VIDEO, new VideoContent("/none"), MessageStatus.SENT),
                msg("right", MessageType.LOCATION, null, MessageStatus.SENT))));
        // Worked through: right TEXT gives 1, left TEXT 2, right IMAGE 3; an IMAGE whose side is
        // "other", neither right nor left, still gives 4; LOCATION falls to 0.
        int[] expected = {1, 2, 3, 4, 5, 0};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("row " + i, expected[i], adapter.getItemViewType(i));
        }
    }

    @Test
    public void sendStatusShowsProgressOrErrorOnOwnRows() {
        // Every row is on the right side, since only the user's own rows carry a send status.
        List<ChatMessage> data = new ArrayList<>(Arrays.asList(
                msg("right", MessageType.TEXT, new TextContent("a"), MessageStatus.SENDING),
                msg("right", MessageType.TEXT, new TextContent("b"), MessageStatus.FAILED),
                msg("right", MessageType.TEXT, new TextContent("c"), MessageStatus.SENT),
                msg("right", MessageType.IMAGE, new ImageContent(null, null), MessageStatus.SENDING),
                msg("right", MessageType.IMAGE, new ImageContent(null, null), MessageStatus.FAILED),
                msg("right", MessageType.VIDEO, new VideoContent("/none"), MessageStatus.FAILED),
                msg("right", MessageType.FILE, new FileContent("/none"), MessageStatus.SENDING)));
        // {progress, error} per row; the image rows never show progress, video and file rows do.
        int[][] expected = {{View.VISIBLE, View.INVISIBLE}, {View.INVISIBLE, View.VISIBLE},
                {View.INVISIBLE, View.INVISIBLE}, {View.INVISIBLE, View.INVISIBLE}, {View.INVISIBLE, View.VISIBLE},
                {View.INVISIBLE, View.VISIBLE}, {View.VISIBLE, View.INVISIBLE}};
        // The parent only supplies a context and layout params for inflating each row.
        ChatAdapter adapter = new ChatAdapter(null, data);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < data.size(); i++) {
            // Each row gets a fresh holder of its own view type, so every one of these layouts
            // must contain msg_progress and tv_send_error, or getVisibility below fails on a
            // missing view.
            BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // Hidden status views are expected INVISIBLE rather than GONE, so a row keeps its size
            // whatever its status.
            assertEquals("progress " + i, expected[i][0], holder.getView(R.id.msg_progress).getVisibility());
            assertEquals("error " + i, expected[i][1], holder.getView(R.id.tv_send_error).getVisibility());
        }
    }
}
