// Stand-in for the notification SDK's data interface: the members NotificationInfo implements.
package com.ss.android.notification.model;

import org.json.JSONObject;

public interface NotificationData {
    String getTitle();

    String getSubtitle();

    String getButtonText();

    String getImageUrl();

    String getDescription();

    String getActionUrl();

    boolean isVisible();

    String getContent();

    JSONObject getExtraJson();

    String getExtraInfo();

    boolean isClickable();

    JSONObject getLogExtraJson();

    String getTag();

    Object getPayload();

    void setPriority(int priority);

    int getPriority();

    void setTag(String tag);
}
