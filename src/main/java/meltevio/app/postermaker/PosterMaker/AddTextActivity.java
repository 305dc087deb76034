/*
 * Collects one line of text, renders it in black at 32 density-independent pixels into a tightly
 * fitted ARGB bitmap, and publishes it through the static textBitmap before finishing with
 * RESULT_OK. The caller reads that field when it handles the result, so the field is assigned
 * before setResult and finish.
 */
package meltevio.app.postermaker.PosterMaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import meltevio.app.postermaker.R;

/**
 * Takes a text for the name poster and hands it back to PeoplePosterEdit as a bitmap in
 * textBitmap, with RESULT_OK. Empty text is refused.
 */
public class AddTextActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity; each tap on done that passes the blank check replaces
     * it.
     */
    public static Bitmap textBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        final EditText textInput = (EditText) findViewById(R.id.et_text);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString();
                // Only the blank check trims; the bitmap is drawn from the untrimmed text, so
                // leading and trailing spaces make it wider.
                if (TextUtils.isEmpty(text.trim())) {
                    Toast.makeText(AddTextActivity.this, getString(R.string.enter_some_text), Toast.LENGTH_LONG).show();
                    return;
                }
                textBitmap = drawText(text);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(32 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Width and height each get one pixel of margin per side. Ascent is negative, so descent
        // minus ascent is the full line height: at density 2 the size is 64 px, and with, say,
        // ascent -60 and descent 16 the bitmap is 78 px tall.
        int width = (int) Math.ceil(paint.measureText(text)) + 2;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // An x of 1 and a baseline at 1 - ascent put the top of the tallest glyphs one pixel below
        // the edge; with ascent -60 the baseline is at 61.
        new Canvas(bitmap).drawText(text, 1, 1 - metrics.ascent, paint);
        return bitmap;
    }
}
