/*
 * Sends feedback through FeedbackActivity by typing into et_feedback and clicking btn_send, then
 * polls the chat adapter until no message is still SENDING. It runs once against a live ApiServer
 * and once against a port where nothing listens. Each test sets api.base before the activity is
 * built. tearDown stops the server and clears api.base so later tests don't inherit the address.
 */
package com.dalroria.photo.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.photo.R;
import com.dalroria.photo.mvp.adapter.ChatAdapter;
import com.dalroria.photo.mvp.adapter.MessageStatus;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import chat.ChatMessage;
import chat.TextContent;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // server is null in the failure test, which has already stopped and dropped its own.
        if (server != null) server.stop(0);
        System.clearProperty("api.base");
    }

    /** Types and sends each text, waits until no message is SENDING, returns the adapter. */
    private static ChatAdapter send(String... texts) throws InterruptedException {
        // A new activity on each call, so rows from an earlier call never add to the count checked
        // below.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_feedback);
        for (String text : texts) {
            input.setText(text);
            activity.findViewById(R.id.btn_send).performClick();
        }
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) activity.findViewById(R.id.rv_feedback)).getAdapter();
        // The first row must still be SENDING right after the clicks, so the send has to finish
        // asynchronously, not inside the click.
        assertEquals(MessageStatus.SENDING, adapter.getData().get(0).getStatus());
        // At most 100 × 50 ms, about 5 s: sleeping lets the network call end on its thread and
        // idling delivers the status update it posted.
        for (int i = 0; i < 100 && adapter.getData().stream().anyMatch(m -> m.getStatus() == MessageStatus.SENDING); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each text sent adds exactly one row.
        assertEquals(texts.length, adapter.getItemCount());
        return adapter;
    }

    @Test
    public void twoMessagesAreSent() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort());
        ChatAdapter adapter = send("字体太少", "希望多些模板");
        for (ChatMessage m : adapter.getData()) {
            assertEquals(MessageStatus.SENT, m.getStatus());
            assertEquals("right", m.getSide());
        }
        // The second row holds the second text, so rows keep the order the texts were sent in.
        assertEquals("希望多些模板", ((TextContent) adapter.getData().get(1).getContent()).getText());
    }

    @Test
    public void failsWithTheServerDown() throws Exception {
        server = ApiServer.start(0);
        // The port was bound a moment ago and is now closed, so nothing listens there and each
        // send fails to connect.
        int port = server.getAddress().getPort();
        server.stop(0);
        server = null;
        System.setProperty("api.base", "http://127.0.0.1:" + port);
        assertEquals(MessageStatus.FAILED, send("你好").getData().get(0).getStatus());
    }
}
