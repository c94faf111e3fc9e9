/*
 * Loads the chosen photo scaled down to about the screen size, redraws a composite whenever the
 * frame or either name changes, and writes the current composite to external storage on save.
 * onCreate picks the source path, decodes the photo once, wires the frame grid and both name
 * fields, then shows the first frame. showFrame decodes the frame bitmap. compose then draws the
 * photo, the frame and the two names from that frame's model into the picture field, and save
 * compresses that field. The field frame indexes both frames and models, so the two arrays must
 * keep the same length and order.
 */
package com.tech.photo.on.cake;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Puts the chosen photo on a cake frame with two names, and saves the picture as a JPEG in
 * "Name On Cacke" on external storage.
 */
public class PhotoEditActivity extends Activity {

    static final String FONT = "font/AvenirLTStd-Medium.otf";
    /**
     * A font style's place here is its Typeface style constant.
     */
    static final List<String> STYLES = Arrays.asList("normal", "bold", "italic", "bold_italic");

    int[] frames = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3};
    /**
     * One model a frame. Positions are in percent of the picture's width and height, text sizes in
     * percent of its width.
     */
    My_Dimention_Model[] models = {
            new My_Dimention_Model(1, "", 12, "#FFEB3B", 15, 40, FONT, 0, "", 9, "#FFFFFF", 15, 75, FONT, "bold"),
            new My_Dimention_Model(2, "", 12, "#FFFFFF", 20, 45, FONT, -10, "", 9, "#FFEB3B", 20, 75, FONT, "italic"),
            new My_Dimention_Model(3, "", 11, "#4A148C", 15, 40, FONT, 5, "", 9, "#FFFFFF", 15, 70, FONT, "bold_italic")};
    int frame = 0;
    Bitmap photo, picture, frameImage;
    ImageView ivPhoto;
    EditText etName1, etName2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        // Only an album pick leaves Utils.pickedPaths filled; the camera and the import use
        // mFileTemp.
        String path = Utils.pickedPaths.isEmpty() ? MainActivity.mFileTemp.getAbsolutePath() : Utils.pickedPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the size into options, so inSampleSize can be chosen before
        // any pixels are loaded. For example, a 4000 by 3000 photo against a 1000 by 700 screen
        // decodes at a quarter, 1000 by 750.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Utils.calculateInSampleSize(options, Utils.width, Utils.height);
        // Reset so the second call decodes pixels; while it is true, decodeFile returns null.
        options.inJustDecodeBounds = false;
        photo = BitmapFactory.decodeFile(path, options);

        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        etName1 = (EditText) findViewById(R.id.etName1);
        etName2 = (EditText) findViewById(R.id.etName2);
        GridView gvFrames = (GridView) findViewById(R.id.gvFrames);
        gvFrames.setAdapter(new CustomAdapter(this, frames));
        gvFrames.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFrame(position);
            }
        });
        TextWatcher redraw = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                compose();
            }
        };
        etName1.addTextChangedListener(redraw);
        etName2.addTextChangedListener(redraw);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Draws the first frame straight away, so picture holds a composite before any typing or
        // save.
        showFrame(0);
    }

    /**
     * Decodes the chosen frame once, so typing a name only redraws.
     */
    void showFrame(int position) {
        frame = position;
        frameImage = BitmapFactory.decodeResource(getResources(), frames[frame]);
        compose();
    }

    /**
     * Draws the photo, the chosen frame over it, and the two names where the frame's model puts them.
     */
    void compose() {
        My_Dimention_Model model = models[frame];
        // The typed names are written into the model itself, so each model keeps the last names
        // drawn with it.
        model.name1 = etName1.getText().toString();
        model.name2 = etName2.getText().toString();
        // A fresh mutable copy on every draw, so names from an earlier draw never remain, and
        // photo itself is never drawn on.
        picture = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(picture);
        // A null source rect draws the whole frame, stretched over the whole picture whatever
        // their sizes.
        canvas.drawBitmap(frameImage, null,
                new Rect(0, 0, picture.getWidth(), picture.getHeight()), null);
        drawName(canvas, model, model.name1, model.textsize1, model.color1, model.font1, model.x1, model.y1);
        drawName(canvas, model, model.name2, model.textsize2, model.color2, model.font2, model.x2, model.y2);
        ivPhoto.setImageBitmap(picture);
    }

    private void drawName(Canvas canvas, My_Dimention_Model model, String name, int size, String color,
                          String font, int x, int y) {
        // Percents become pixels. On a 600 by 400 picture, frame 2's first name at 20 and 45
        // starts at x 120 with its baseline at y 180, and its size of 12 gives 72-pixel text.
        float left = x * canvas.getWidth() / 100f;
        float baseline = y * canvas.getHeight() / 100f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(color));
        paint.setTextSize(size * canvas.getWidth() / 100f);
        paint.setTypeface(Typeface.create(Typeface.createFromAsset(getAssets(), font),
                STYLES.indexOf(model.fontstyle)));
        // The canvas turns about the text's start point, and restore undoes the turn, so the next
        // name is not rotated with this one.
        canvas.save();
        canvas.rotate(model.angle, left, baseline);
        canvas.drawText(name, left, baseline, paint);
        canvas.restore();
    }

    private void save() {
        // mkdirs returns false when the folder already exists, and its result is ignored.
        // createTempFile throws IOException if the folder is still missing, which leads to the
        // failure toast.
        File dir = new File(Environment.getExternalStorageDirectory(), "Name On Cacke");
        dir.mkdirs();
        try {
            // createTempFile creates a file that did not exist before, named "cake…jpg", so saves
            // never overwrite each other.
            File file = File.createTempFile("cake", ".jpg", dir);
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality, and the saved file has the composite's
            // size.
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // The toast carries the full path, which PhotoEditActivityTest reads back to open the
            // saved file.
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show();
        }
    }
}
