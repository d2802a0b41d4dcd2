/*
 * A feedback chat screen. Typed text is appended to the list as a right-side text message in the
 * SENDING state. It is then posted as a form request to the feedback path on the API base, with
 * signed parameters, the text and the device id. The answer, or a failure, becomes SENT or FAILED
 * on the UI thread, and only that row is redrawn. KeyboardPanelHelper ties the input panel, plugin
 * panel, toggle icon and send button together.
 */
package com.dalroria.photo.mvp.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.photo.App;
import com.dalroria.photo.R;
import com.dalroria.photo.bean.Result;
import com.dalroria.photo.mvp.adapter.ChatAdapter;
import com.dalroria.photo.mvp.adapter.MessageStatus;
import com.dalroria.photo.mvp.adapter.MessageType;
import com.dalroria.photo.utils.AppConfigManager;
import com.dalroria.photo.utils.AppHelper;
import com.dalroria.photo.utils.KeyboardPanelHelper;
import com.dalroria.photo.utils.RequestSigner;
import com.google.gson.Gson;
import com.vector.update_app.HttpManager;

import java.util.ArrayList;
import java.util.Map;

import chat.ChatMessage;
import chat.TextContent;

/**
 * Feedback: the user's messages in a chat list, each posted signed to the server's feedback path and
 * shown sending, then sent or failed.
 */
public class FeedbackActivity extends AppCompatActivity {
    public static final String FEEDBACK_PATH = "/api/feedback/add";

    private ChatAdapter adapter;
    private RecyclerView recyclerView;
    private EditText editText;
    private KeyboardPanelHelper keyboardHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.rv_feedback);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        editText = findViewById(R.id.et_feedback);
        Button sendButton = findViewById(R.id.btn_send);
        keyboardHelper = KeyboardPanelHelper.create(this)
                .setContentLayout((LinearLayout) findViewById(R.id.feedback_content))
                .setInputPanel((RelativeLayout) findViewById(R.id.input_panel))
                .setPanelLayout((LinearLayout) findViewById(R.id.panel_layout))
                .setPluginLayout((LinearLayout) findViewById(R.id.plugin_layout))
                .setSendButton(sendButton)
                .setToggleIcon((ImageView) findViewById(R.id.iv_plugin))
                .setEditText(editText);
        sendButton.setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            // Whitespace-only input trims to empty and is not sent; the field is cleared only when
            // a message actually goes out.
            if (text.length() > 0) {
                editText.setText("");
                send(text);
            }
        });
    }

    private void send(String text) {
        final ChatMessage message = new ChatMessage("right", MessageType.TEXT, new TextContent(text));
        message.setStatus(MessageStatus.SENDING);
        // The message is shown and scrolled to before the request starts, so the user sees it as
        // sending at once; this same object is found again later to update its status.
        adapter.getData().add(message);
        adapter.notifyItemInserted(adapter.getData().size() - 1);
        recyclerView.scrollToPosition(adapter.getData().size() - 1);

        String deviceId = AppHelper.getDeviceId();
        Map<String, String> params = RequestSigner.buildFeedbackParams(deviceId);
        // Both keys are put after the signed parameters are built; device_id replaces any value
        // the signer already stored under that key.
        params.put("content", text);
        params.put("device_id", deviceId);
        AppConfigManager.getInstance().postRequest(App.apiBase() + FEEDBACK_PATH, params, new HttpManager.Callback() {
            @Override
            public void onError(String error) {
                showStatus(message, MessageStatus.FAILED);
            }

            @Override
            public void onResponse(String body) {
                // Only a body that parses with an envelope code of 200 counts as sent. A malformed
                // body makes Gson throw, which is caught and leaves sent false, so the row shows
                // FAILED.
                boolean sent = false;
                try {
                    Result<?> result = new Gson().fromJson(body, Result.class);
                    sent = result != null && result.getCode() == 200;
                } catch (RuntimeException ignored) {
                }
                showStatus(message, sent ? MessageStatus.SENT : MessageStatus.FAILED);
            }
        });
    }

    private void showStatus(ChatMessage message, MessageStatus status) {
        // Posting to the UI thread keeps the status change and the adapter update on the main
        // thread, whichever thread delivers the callback.
        runOnUiThread(() -> {
            message.setStatus(status);
            // ChatMessage does not override equals, so indexOf matches this exact object; it finds
            // the right row even if more messages were added after it.
            adapter.notifyItemChanged(adapter.getData().indexOf(message));
        });
    }
}
