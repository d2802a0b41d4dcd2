/*
 * Plain JUnit checks of the request helpers: Md5Util's hex digests, RequestSigner's key and tm
 * pairs, and DateUtils' GMT+8 parsing and evening-time rule. Expected instants are written as
 * epoch milliseconds.
 */
package com.dalroria.photo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.Map;

import org.junit.Test;

public class SigningTest {
    @Test
    public void md5GivesTheKnownHexDigests() {
        // The two standard MD5 digests pin down the lowercase, 32-character hex format.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
    }

    @Test
    public void signParamsKeyIsTheMd5OfSerialSaltAndTime() {
        // Each key must be md5(id + salt + tm), where the salt differs between the sign and
        // feedback builders.
        Map<String, String> params = RequestSigner.buildSignParams("serial-1");
        assertEquals(Md5Util.md5("serial-1YOUR_SIGN_SALT" + params.get("tm")), params.get("key"));
        long now = System.currentTimeMillis() / 1000;
        long tm = Long.parseLong(params.get("tm"));
        // tm must be in seconds and at most about 5 seconds old, because a millisecond value would
        // make now - tm hugely negative.
        assertEquals(true, now - tm >= 0 && now - tm < 5);
        Map<String, String> feedback = RequestSigner.buildFeedbackParams("device-1");
        assertEquals(Md5Util.md5("device-1YOUR_FEEDBACK_SALT" + feedback.get("tm")), feedback.get("key"));
    }

    @Test
    public void parseDateReadsGmt8AndAnswersNullForOtherText() {
        Date date = DateUtils.parseDate("2024-03-01 08:00:00", "yyyy-MM-dd HH:mm:ss");
        // The text is read as GMT+8, so its 08:00 becomes 00:00 UTC. Text that cannot be parsed
        // gives null rather than an exception.
        assertEquals(1709251200000L, date.getTime());
        assertNull(DateUtils.parseDate("not a date", "yyyy-MM-dd"));
    }

    @Test
    public void nightTimeIsTenPmOfTheSameGmt8Day() {
        // 2024-03-01 23:30 in GMT+8 is still that day: 22:00 the same evening.
        long late = 1709307000000L;
        // The first input is 5,400,000 ms (1.5 h) after the result, so 23:30 maps back to 22:00.
        // The second input is 77,400,000 ms (21.5 h) before the same result, so 00:30 maps forward
        // to 22:00.
        assertEquals(1709301600000L, DateUtils.getNightTimeMillis(late));
        // 2024-03-01 00:30 GMT+8 (the evening before in UTC) also maps to 2024-03-01 22:00.
        assertEquals(1709301600000L, DateUtils.getNightTimeMillis(1709224200000L));
    }
}
