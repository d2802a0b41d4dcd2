/*
 * Holds a fixed set of notification display values (texts, image and action URLs, flags, a tag and
 * a payload) behind the NotificationData getters. Values are set on a Builder through chained
 * setters. build() then passes the builder to a private constructor, which copies each field once
 * through the Builder's static accessors. The instance's own setters do nothing, and the JSON and
 * extra-info getters return null, so callers have to expect null there.
 */
package com.ss.android.notification.model;

import org.json.JSONObject;

/**
 * Read-only notification data, created through {@link Builder}.
 */
@Deprecated
public class NotificationInfo implements NotificationData {

    /**
     * Display strings copied from the Builder when the instance is built; with the public
     * no-argument constructor they all stay null.
     */
    private String title;
    private String subtitle;
    private String imageUrl;
    private String description;
    private String buttonText;
    private String actionUrl;

    private String label;

    private String linkUrl;

    /**
     * False unless setVisible(true) was called on the Builder before build(); the no-argument
     * constructor also leaves it false.
     */
    private boolean visible;

    private String tag;

    /**
     * Held by reference: build() copies only the reference, so later changes to the payload object
     * itself are seen through getPayload().
     */
    private Object payload;
    private boolean clickable;
    private boolean closable;
    private boolean dismissible;
    private String source;
    private String iconUrl;
    private String content;

    /**
     * Leaves every field at its default, so each getter returns null or false and getPriority()
     * returns 0.
     */
    public NotificationInfo() {
    }

    @Override
    public String getTitle() {

        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getActionUrl() {
        return actionUrl;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * Always null here, as are getExtraInfo() and getLogExtraJson(), so callers must null-check
     * before reading keys from the result.
     */
    @Override
    public JSONObject getExtraJson() {
        return null;
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public JSONObject getLogExtraJson() {
        return null;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public Object getPayload() {
        return payload;
    }

    // Not supported by this deprecated implementation.
    @Override
    public void setPriority(int priority) {

    }

    /**
     * Fixed at 0 whatever value was passed to setPriority().
     */
    @Override
    public int getPriority() {
        return 0;
    }

    // Not supported by this deprecated implementation.
    @Override
    public void setTag(String tag) {

    }

    /**
     * Takes a one-time snapshot of the builder through its static accessors, so setter calls made
     * on the same builder afterwards do not reach this instance. A null builder fails on the first
     * accessor with a NullPointerException.
     */
    private NotificationInfo(Builder builder) {
        title = Builder.getTitle(builder);
        visible = Builder.isVisible(builder);
        subtitle = Builder.getSubtitle(builder);
        description = Builder.getDescription(builder);
        imageUrl = Builder.getImageUrl(builder);
        buttonText = Builder.getButtonText(builder);
        actionUrl = Builder.getActionUrl(builder);
        label = Builder.getLabel(builder);
        linkUrl = Builder.getLinkUrl(builder);
        tag = Builder.getTag(builder);
        iconUrl = Builder.getIconUrl(builder);
        payload = Builder.getPayload(builder);
        clickable = Builder.isClickable(builder);
        closable = Builder.isClosable(builder);
        dismissible = Builder.isDismissible(builder);
        source = Builder.getSource(builder);
        content = Builder.getContent(builder);
    }

    /**
     * Mutable holder for the values. Each setter stores one field and returns the same builder so
     * calls can be chained, for example new Builder().setTitle(t).setVisible(true).build().
     */
    public static final class Builder {

        private String iconUrl;
        private String actionUrl;

        private String label;
        private String description;
        private boolean visible;
        private boolean dismissible;
        private String imageUrl;
        private String subtitle;
        private String tag;
        private Object payload;
        private String title;
        private boolean closable;
        private boolean clickable;
        private String linkUrl;
        private String source;
        private String content;
        private String buttonText;

        /**
         * Can be called more than once; each call returns a new, independent instance holding the
         * builder's values at that moment.
         */
        public NotificationInfo build() {
            return new NotificationInfo(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPayload(Object payload) {
            this.payload = payload;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        /**
         * These public static accessors read a given builder's fields for the private
         * NotificationInfo constructor. They take the builder as an argument rather than reading
         * this, and a null argument throws NullPointerException.
         */
        public static String getContent(Builder builder) {
            return builder.content;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static boolean isVisible(Builder builder) {
            return builder.visible;
        }

        public static String getImageUrl(Builder builder) {
            return builder.imageUrl;
        }

        public static boolean isDismissible(Builder builder) {
            return builder.dismissible;
        }

        public static String getSubtitle(Builder builder) {
            return builder.subtitle;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static Object getPayload(Builder builder) {
            return builder.payload;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static boolean isClosable(Builder builder) {
            return builder.closable;
        }

        public static String getActionUrl(Builder builder) {
            return builder.actionUrl;
        }


        public static boolean isClickable(Builder builder) {
            return builder.clickable;
        }

        public static String getLinkUrl(Builder builder) {
            return builder.linkUrl;
        }

        public static String getButtonText(Builder builder) {
            return builder.buttonText;
        }

        public static String getSource(Builder builder) {
            return builder.source;
        }

        public static String getIconUrl(Builder builder) {
            return builder.iconUrl;
        }
    }
}
