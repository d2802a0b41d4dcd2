/*
 * Coordinates a chat-style input bar so the soft keyboard and an extended input panel can swap
 * places without resizing the content above. create supplies the activity, input manager and
 * preferences, and the chained setters must bind the views a handler uses before that handler
 * fires, because the handlers use those fields directly. The input panel is sized to the measured
 * keyboard height, which is cached under soft_input_height for use when the keyboard is closed.
 * During a swap resetContentLayout pins the content with weight 0, and restoreContentWeight later
 * sets the weight back to 1.
 */
package com.dalroria.photo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dalroria.photo.R;

public class KeyboardPanelHelper {
    private LinearLayout panelLayout;
    private LinearLayout pluginLayout;
    private LinearLayout contentLayout;
    private RelativeLayout inputPanel;
    private EditText editText;
    private Activity activity;
    private InputMethodManager inputMethodManager;
    private SharedPreferences preferences;
    private ImageView toggleIcon;
    private Button sendButton;
    private Button toggleButton;

    /**
     * activity, inputMethodManager and preferences are set only here, so helpers must come from
     * create.
     */
    public static KeyboardPanelHelper create(Activity activity) {
        KeyboardPanelHelper helper = new KeyboardPanelHelper();
        helper.activity = activity;
        helper.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This private preferences file holds the last measured keyboard height under
        // soft_input_height.
        helper.preferences = activity.getSharedPreferences("com.chat.ui", Context.MODE_PRIVATE);
        return helper;
    }

    /**
     * 绑定面板布局
     */
    public KeyboardPanelHelper setPanelLayout(LinearLayout panelLayout) {
        this.panelLayout = panelLayout;
        return this;
    }

    public KeyboardPanelHelper setContentLayout(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
        return this;
    }

    /**
     * 绑定扩展显示面板布局
     */
    public KeyboardPanelHelper setInputPanel(RelativeLayout inputPanel) {
        this.inputPanel = inputPanel;
        return this;
    }

    public KeyboardPanelHelper bindInputClick(View inputView) {
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With both the input panel and the panel layout open, a click pins the content
                // and swaps the input panel for the keyboard. With only the input panel open, it
                // shows the panel layout and hides the plugin layout. With the input panel closed,
                // it shows the panel layout and opens the input panel at keyboard height; it pins
                // the content first only when the keyboard is up.
                editText.clearFocus();
                if (inputPanel.isShown()) {
                    if (panelLayout.isShown()) {
                        resetContentLayout();
                        hideInputPanel(true); //隐藏顾息扩展面板并弹出键盘
                        restoreContentWeight();
                    } else {
                        showPanelLayout();//显示面板布局
                        hidePluginLayout();
                    }
                } else {
                    if (isKeyboardVisible()) {
                        hidePluginLayout();
                        showPanelLayout();//显示面板布局
                        resetContentLayout();
                        showPanel();//显示扩展内容面板
                        restoreContentWeight();
                    } else {
                        showPanelLayout();//显示面板布局
                        hidePluginLayout();
                        showPanel();//显示扩展内容面板
                    }
                }
            }
        });
        return this;
    }

    /**
     * 弹出键盘
     */
    public void showKeyboard() {
        // showSoftInput is posted so that it runs on a later pass of the UI thread, after the
        // focus request has been handled.
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);
            }
        });
    }

    /**
     * 关闭键盘
     */
    public void hideKeyboard() {
        // Uses the EditText's window token, so the hide only works once editText is attached to a
        // window.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 隐藏面板布局
     */
    private void hidePanel() {
        panelLayout.setVisibility(View.GONE);
    }

    private void showPanelLayout() {
        panelLayout.setVisibility(View.VISIBLE);
    }

    private void showPluginLayout() {
        pluginLayout.setVisibility(View.VISIBLE);
    }

    //Edit文本框获取焦点弹下键盘
    public KeyboardPanelHelper setEditText(EditText editText) {
        this.editText = editText;
        // Focus is taken as soon as the EditText is bound. The touch listener below needs
        // inputPanel and toggleIcon, and the text watcher needs sendButton, bound before the first
        // touch or edit.
        editText.requestFocus();
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger on the EditText while the input panel is open swaps back to the
                // keyboard. Returning false leaves the touch to the EditText, so it still places
                // the cursor and takes focus.
                if (event.getAction() == MotionEvent.ACTION_UP && inputPanel.isShown()) {
                    resetContentLayout();
                    hideInputPanel(true); //隐藏顾息扩展面板并弹出键盘
                    toggleIcon.setImageResource(R.drawable.ic_plugin);
                    // restoreContentWeight posts its own 200 ms delay, so here the weight returns
                    // about 400 ms after the touch, against about 200 ms in the click handlers.
                    KeyboardPanelHelper.this.editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            restoreContentWeight();
                        }
                    }, 200);
                }
                return false;
            }
        });

        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because the text is trimmed, whitespace-only text such as three spaces has
                // length 0 and hides the send button.
                if (KeyboardPanelHelper.this.editText.getText().toString().trim().length() > 0) {
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return this;
    }

    public KeyboardPanelHelper setSendButton(Button sendButton) {
        this.sendButton = sendButton;
        return this;
    }

    public KeyboardPanelHelper setToggleButton(Button toggleButton) {
        this.toggleButton = toggleButton;
        return this;
    }

    /**
     * 隐藏底部扩展输入布局
     */
    public void hideInputPanel(boolean needShowKeyboard) {
        // If the input panel is already hidden nothing happens, and the keyboard is not shown even
        // when needShowKeyboard is true.
        if (inputPanel.isShown()) {
            inputPanel.setVisibility(View.GONE);
            if (needShowKeyboard)
                showKeyboard();
        }
    }

    /**
     * 绑定表情点击
     */
    public KeyboardPanelHelper bindEmojiClick(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether toggleButton is visible decides the action: if visible, the keyboard
                // opens on the EditText; if hidden, both the plugin layout and the panel layout
                // close.
                if (toggleButton.isShown()) {
                    editText.requestFocus();
                    showKeyboard();
                } else {
                    editText.clearFocus();
                    hidePluginLayout();
                    hidePanel();
                }
            }
        });
        return this;
    }

    public boolean isKeyboardVisible() {
        // Only a measured difference of exactly 0 counts as hidden; any other value, negative ones
        // included, counts as visible. Each call also updates the cached height when the value is
        // positive.
        int height = getKeyboardHeight();
        return height != 0;
    }

    /**
     * 恢复content权重
     */
    public void restoreContentWeight() {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sets the weight back to 1 after 200 ms, which undoes resetContentLayout; the
                // delay lets the keyboard or panel change take effect first.
                LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                contentLayoutParams.weight = 1.0f;
            }
        }, 200);
    }

    private void resetContentLayout() {
        // Pins the content at its current pixel height with weight 0. Opening or closing the
        // keyboard or the input panel then does not resize it until restoreContentWeight runs.
        LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLayoutParams.height = contentLayout.getHeight();
        contentLayoutParams.weight = 0.0f;
    }

    private int getKeyboardHeight() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Keyboard height is the root view height minus the bottom of the visible frame, less the
        // navigation bar when one is found. For example, a 2400 px root, a visible bottom of 1500
        // px and a 126 px bar give 774 px.
        int heightDiff = activity.getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
        boolean hasNavigationBar = hasNavigationBar(activity);
        if (hasNavigationBar) {
            int navigationBarHeight = getNavigationBarHeight(activity);
            heightDiff -= navigationBarHeight;
        }
        // Only positive heights are cached, so a reading taken with the keyboard closed keeps the
        // last real height.
        if (heightDiff > 0) {
            preferences.edit().putInt("soft_input_height", heightDiff).apply();
        }
        return heightDiff;
    }

    /**
     * Looks for a decor view child whose id entry name is "navigationBarBackground". Children with
     * View.NO_ID are skipped, because getResourceEntryName throws for ids that have no resource.
     */
    public boolean hasNavigationBar(@NonNull Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                if (vp.getChildAt(i).getId() != View.NO_ID &&
                        "navigationBarBackground".equals(activity.getResources()
                                .getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showPanel() {
        // The height is measured before hideKeyboard because the reading stops reflecting the
        // keyboard once it closes. A reading of 0 falls back to the cached height, or 270 dp if
        // none was stored, which is 810 px at density 3.0.
        int keyboardHeight = getKeyboardHeight();
        if (keyboardHeight == 0) {
            keyboardHeight = preferences.getInt("soft_input_height", dpToPx(270));
        }
        hideKeyboard();
        // The height is written into the existing layout params, and the visibility change that
        // follows requests the layout that applies it.
        inputPanel.getLayoutParams().height = keyboardHeight;
        inputPanel.setVisibility(View.VISIBLE);
    }

    public int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no navigation_bar_height dimension, and
        // this method then returns 0 as well.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public int dpToPx(int dp) {
        final float scale = activity.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 270 dp at density 2.75 is
        // 742.5, which becomes 743.
        return (int) (dp * scale + 0.5f);
    }

    // 绑定切换图标点击事件
    public KeyboardPanelHelper setToggleIcon(ImageView toggleIcon) {
        this.toggleIcon = toggleIcon;
        toggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome depends on which of the plugin and panel layouts are showing. Plugin
                // hidden with panel shown: show the plugin layout, hide the panel layout and stop.
                // Plugin shown with panel hidden: reset the icon and toggle between the input
                // panel and the keyboard. Both hidden or both shown: fall through to the tail,
                // which shows the plugin layout, hides the panel layout and does the same toggle.
                editText.clearFocus();
                if (!pluginLayout.isShown()) {
                    if (panelLayout.isShown()) {
                        showPluginLayout();
                        hidePanel();
                        return;
                    }
                } else {
                    if (pluginLayout.isShown() && !(panelLayout.isShown())) {
                        toggleIcon.setImageResource(R.drawable.ic_plugin);

                        if (inputPanel.isShown()) {
                            resetContentLayout();
                            hideInputPanel(true); //隐藏顾息扩展面板并弹出键盘
                            restoreContentWeight();
                        } else {
                            // With the keyboard up, the content is pinned before the input panel
                            // replaces the keyboard. With the keyboard down, the panel opens
                            // without pinning and without a later weight restore.
                            if (isKeyboardVisible()) {
                                resetContentLayout();
                                showPanel();//显示扩展内容面板
                                restoreContentWeight();
                            } else {
                                showPanel();//显示扩展内容面板
                            }
                        }
                        return;
                    }
                }
                // Here the plugin layout was either hidden together with the panel layout or shown
                // together with it.
                showPluginLayout();
                hidePanel();

                if (inputPanel.isShown()) {
                    resetContentLayout();
                    hideInputPanel(true); //隐藏顾息扩展面板并弹出键盘
                    restoreContentWeight();
                } else {
                    if (isKeyboardVisible()) {
                        resetContentLayout();
                        showPanel();//显示扩展内容面板
                        restoreContentWeight();
                    } else {
                        showPanel();//显示扩展内容面板
                    }
                }

            }
        });
        return this;
    }

    public KeyboardPanelHelper setPluginLayout(LinearLayout pluginLayout) {
        this.pluginLayout = pluginLayout;
        return this;
    }

    private void hidePluginLayout() {
        // Also resets toggleIcon to ic_plugin, so toggleIcon must be bound before any path that
        // hides the plugin layout.
        pluginLayout.setVisibility(View.GONE);
        toggleIcon.setImageResource(R.drawable.ic_plugin);
    }
}
