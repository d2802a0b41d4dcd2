package com.dalroria.photo.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.dalroria.photo.R;
import com.dalroria.photo.mvp.dialog.CardPickerDialog;
import com.dalroria.photo.utils.AppHelper;
import com.dalroria.photo.utils.CardPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeCardTest {
    @Test
    public void cancelReportsTheStoredCardConfirmTheLastPick() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardPrefsUtil.setSelectedCard(activity, 6);
        List<Integer> reported = new ArrayList<>();
        CardPickerDialog dialog = new CardPickerDialog().setOnCardConfirmListener(reported::add);
        dialog.show(activity.getSupportFragmentManager(), "t");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(dialog.cardViews[5].isSelected());

        dialog.getView().findViewById(R.id.theme_orange).performClick();
        assertTrue(dialog.cardViews[6].isSelected());
        assertFalse(dialog.cardViews[5].isSelected());
        dialog.getView().findViewById(android.R.id.button2).performClick();
        assertEquals(Integer.valueOf(6), reported.get(reported.size() - 1));

        CardPickerDialog again = new CardPickerDialog().setOnCardConfirmListener(reported::add);
        again.show(activity.getSupportFragmentManager(), "u");
        activity.getSupportFragmentManager().executePendingTransactions();
        again.getView().findViewById(R.id.theme_pink).performClick();
        again.getView().findViewById(android.R.id.button1).performClick();
        assertEquals(Integer.valueOf(1), reported.get(reported.size() - 1));
    }

    @Test
    public void themeColourFollowsTheStoredCard() {
        Application app = RuntimeEnvironment.getApplication();
        int[] colours = {R.color.pink, R.color.purple, R.color.blue, R.color.green, R.color.green_light,
                R.color.yellow, R.color.orange, R.color.red};
        for (int card = 1; card <= 8; card++) {
            CardPrefsUtil.setSelectedCard(app, card);
            assertEquals("card " + card, colours[card - 1], AppHelper.getThemeResId(app));
        }
        CardPrefsUtil.setSelectedCard(app, 0);
        assertEquals(R.color.blue, AppHelper.getThemeResId(app));
    }
}
