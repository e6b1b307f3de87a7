/*
 * Card that inflates a layout holding an image and a caption, then fills them either from a Bitmap
 * and title stored in fields or from a URL loaded through the Volley image loader. Every
 * constructor runs init, so the child views and the loader exist before any setter is called. A
 * bitmap or title stored with setImgBitmap or setImgTitle is copied to the views only inside init.
 * Setting them after construction changes the fields but not what is shown. Setters that take
 * values directly write straight to the child views.
 */
package com.welbevik.india.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.welbevik.india.R;
import com.welbevik.india.volley.VolleySingleton;

/**
 * Display image with its title
 *
 */
public class TitleImageView extends CardView {

    private TextView mImageTitle;
    private ImageView mImageView;
    private ImageLoader mImageLoader;

    private Context mContext;
    private Bitmap mImgBitmap;
    private String mImgTitle;

    public TitleImageView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TitleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TitleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Attaching to this card (true) makes the inflated layout its child, which the
        // findViewById calls below rely on.
        layoutInflater.inflate(R.layout.title_image_view, this, true);

        mImageView = (ImageView) findViewById(R.id.custom_image_view);
        mImageTitle = (TextView) findViewById(R.id.custom_image_title);

        // setImageDetails uses this loader without a null check, so it must be assigned here
        // before any URL is requested.
        mImageLoader = VolleySingleton.getInstance(mContext).getImageLoader();

        if (mImgBitmap != null) {
            mImageView.setImageBitmap(mImgBitmap);
        }
        if (mImgTitle != null) {
            mImageTitle.setText(mImgTitle);
        }
    }

    public ImageView getImage() {
        return mImageView;
    }

    public void setImageSrc(Bitmap mBitmap) {
        if (mImageView != null) {
            mImageView.setImageBitmap(mBitmap);
        }
    }

    public void setImageDetails(String mImgSrc, String mTitle) {
        if (mImageView != null) {
            // Volley's ImageLoader may call onResponse twice: first at once with a cached bitmap
            // or null (isImmediate true), then with the downloaded one. A null first response
            // leaves the image empty until the second call.
            mImageLoader.get(mImgSrc, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    mImageView.setImageBitmap(response.getBitmap());
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On any load failure, the bundled default image is shown instead of the
                    // previous picture.
                    mImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_image));
                }
            });
        }
        if (mImageTitle != null) {
            mImageTitle.setText(mTitle);
        }
    }

    public void setImageTitle(String mTitle) {
        if (mImageTitle != null) {
            mImageTitle.setText(mTitle);
        }
    }

    /**
     * GONE removes the caption from layout entirely, so it takes no space. Unlike the setters,
     * this has no null check on the caption view.
     */
    public void hideImageTitle() {
        mImageTitle.setVisibility(GONE);
    }

    public Bitmap getImgBitmap() {
        return mImgBitmap;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setImgBitmap(Bitmap mImgBitmap) {
        this.mImgBitmap = mImgBitmap;
    }

    /**
     * Reads the text shown in the caption view rather than the mImgTitle field. It reflects
     * setImageTitle and setImageDetails, but not setImgTitle.
     */
    public String getImgTitle() {
        return mImageTitle.getText().toString();
    }

    public void setImgTitle(String mImgTitle) {
        this.mImgTitle = mImgTitle;
    }
}
