package com.zenlera.core.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilsTest {

    @Test
    public void durationIsSpelledWithRussianPluralForms() {
        assertEquals("1 час 30 минут", TimeUtils.timeAsText(5400));
        assertEquals("2 часа 2 минуты", TimeUtils.timeAsText(7320));
        assertEquals("", TimeUtils.timeAsText(59));
    }
}
