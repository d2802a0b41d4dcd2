package com.xinlan.imageeditlibrary.editimage.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xinlan.imageeditlibrary.R;

/**
 * Shows a saved design's PNG (extra image_path) and its size (tabWith x tabHeight). Done answers
 * RESULT_OK to the editor; back returns to editing.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        String path = getIntent().getStringExtra("image_path");
        ImageView image = findViewById(R.id.preview_image);
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        TextView size = findViewById(R.id.preview_size);
        size.setText(getIntent().getIntExtra("tabWith", 0) + " x " + getIntent().getIntExtra("tabHeight", 0));
        findViewById(R.id.preview_done).setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}
