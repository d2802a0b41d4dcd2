package com.ss.android.notification.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NotificationInfoTest {

    @Test
    public void builtInfoAnswersWhatWasGiven() {
        Object payload = new Object();
        NotificationInfo.Builder builder = new NotificationInfo.Builder()
                .setTitle("Saved").setSubtitle("Logo").setDescription("Your logo is saved")
                .setImageUrl("file:///logo.png").setButtonText("Open").setActionUrl("app://open")
                .setContent("body").setTag("save").setPayload(payload).setVisible(true).setClickable(true);
        NotificationData data = builder.build();
        builder.setTitle("changed");

        assertEquals("Saved", data.getTitle());
        assertEquals("Logo", data.getSubtitle());
        assertEquals("Your logo is saved", data.getDescription());
        assertEquals("file:///logo.png", data.getImageUrl());
        assertEquals("Open", data.getButtonText());
        assertEquals("app://open", data.getActionUrl());
        assertEquals("body", data.getContent());
        assertSame(payload, data.getPayload());
        assertTrue(data.isVisible());
        assertTrue(data.isClickable());
        assertNull(data.getExtraJson());

        data.setTag("other");
        data.setPriority(4);
        assertEquals("save", data.getTag());
        assertEquals(0, data.getPriority());
        assertFalse(new NotificationInfo.Builder().build().isVisible());
    }
}
