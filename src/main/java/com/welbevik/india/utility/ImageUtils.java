/*
 * Puts images into CircleImageView widgets, either downloaded through Volley's shared ImageLoader
 * or decoded from a local file at reduced size, and resolves content Uris to file paths through
 * MediaStore.
 */
package com.welbevik.india.utility;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.welbevik.india.volley.VolleySingleton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class ImageUtils {

    /**
     * Created lazily from the first view's context and then reused for every later call.
     */
    private static ImageLoader mImageLoader;

    private static ImageLoader getImageLoader(CircleImageView imageView) {
        if (mImageLoader == null) {
            mImageLoader = VolleySingleton.getInstance(imageView.getContext()).getImageLoader();
        }
        return mImageLoader;
    }

    public static void setImage(final CircleImageView image_view, String img_url) {

        // A null, empty or "N/A" url leaves the view unchanged.
        if (img_url != null && !img_url.isEmpty() && !img_url.equals("N/A")) {
            getImageLoader(image_view).get(img_url, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                    // Volley may first call this with isImmediate true and a null bitmap when the
                    // image is not cached, which clears the view until the downloaded bitmap
                    // arrives.
                    image_view.setImageBitmap(response.getBitmap());
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Queries the DATA column synchronously on the calling thread. Any failure returns the empty
     * string, and the cursor is closed in every case.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        String imagePath = "";

        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
            cursor = loader.loadInBackground();
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            imagePath = cursor.getString(column_index);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imagePath;

    }

    public static void setLocalImage(CircleImageView image_view, String path) {
        File image = new File(path);

        if (image.exists()) {
            BitmapFactory.Options options;

            try {
                options = new BitmapFactory.Options();
                // Decodes at one eighth of each dimension, so a 4000 by 3000 photo becomes 500 by
                // 375. A file that cannot be decoded gives a null bitmap.
                options.inSampleSize = 8;
                Bitmap b = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
                image_view.setImageBitmap(b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
