package com.xinlan.imageeditlibrary.editimage.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalroria.photo.mvp.fragment.TypeFaceFragment;
import com.xinlan.imageeditlibrary.editimage.fragment.DTotalFragment;
import com.xinlan.imageeditlibrary.editimage.fragment.EditeFragment;

/**
 * Shows one full-screen fragment chosen by the int extra "key_fragment": 17 the sticker browser,
 * 18 the drawing pad, 19 the fonts screen. The fragment hands its result back over EventBus and finishes this activity.
 */
public class ContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = null;
        switch (getIntent().getIntExtra("key_fragment", 0)) {
            case 17:
                fragment = DTotalFragment.newInstance();
                break;
            case 18:
                fragment = EditeFragment.newInstance();
                break;
            case 19:
                fragment = TypeFaceFragment.newInstance();
                break;
        }
        if (fragment == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
