/*
 * Keeps one process-wide Volley request queue and image loader behind a synchronized, lazily
 * created getInstance. The constructor builds the queue first, which installs a default cookie
 * handler backed by PersistentCookie. It then wraps that queue in an ImageLoader with a small
 * in-memory cache. Callers add requests through the two addToRequestQueue overloads and cancel
 * them by tag or by Context, and the same queue is reused for the life of the object.
 */
package com.welbevik.india.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.welbevik.india.utility.UserPreferences;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import org.apache.http.client.CookieStore;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.HttpParams;

/**
 * Initialize with application context to avoid activity context
 * leak.
 */
public class VolleySingleton {

    private static VolleySingleton ourInstance;
    private static final int TIMEOUT = 60000;
    private RequestQueue mRequestQueue;
    private Context mContext;
    private UserPreferences mPreferences; // to populate cookie

    private ImageLoader mImageLoader;

    /**
     * Only the first caller's context is kept; later calls return the existing instance and ignore
     * their argument, so an Activity passed first would be held for the life of the process.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (ourInstance == null)
            ourInstance = new VolleySingleton(context);

        return ourInstance;
    }

    public VolleySingleton(Context context) {
        mContext = context;
        // mRequestQueue is still null at this point, so this call always takes the creation
        // branch.
        mRequestQueue = getRequestQueue();
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {

            // LruCache's default sizeOf counts each entry as 1, so this holds at most 20 bitmaps,
            // evicting the least recently used one.
            private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
        mPreferences = new UserPreferences(mContext);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Sets the JVM-wide default cookie handler; ACCEPT_ORIGINAL_SERVER accepts only
            // cookies whose domain matches the host that sent them.
            CookieHandler.setDefault(new CookieManager(new PersistentCookie(mContext), CookiePolicy.ACCEPT_ORIGINAL_SERVER));
            mRequestQueue = Volley.newRequestQueue(mContext);
        }

        return mRequestQueue;
    }

    private void setCookies(CookieStore store) {
        if (store == null) {
            store = new BasicCookieStore();
            BasicClientCookie cookie = new BasicClientCookie(mPreferences.getCookieName(), mPreferences.getCookieValue());
            cookie.setDomain(mPreferences.getCookieDomain());
            store.addCookie(cookie);
        }
    }

    <T> void addToRequestQueue(Request<T> req) {
        // Gives the request a 60000 ms (60 s) initial timeout with Volley's default retry count
        // and backoff multiplier.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // This overload leaves the request's own retry policy unchanged; a null or empty tag adds
        // the request untagged, so cancelPendingRequest cannot reach it.
        if (tag == null || tag.isEmpty()) {
            getRequestQueue().add(req);
        } else {
            req.setTag(tag);
            getRequestQueue().add(req).addMarker(tag);
        }

    }

    public void cancelPendingRequest(String tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void cancelAllPendingRequest(Context context) {
        if (mRequestQueue != null) {
            // Cancels only requests tagged with this Context object, so string-tagged requests are
            // left running.
            mRequestQueue.cancelAll(context);
        }
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /**
     * Builds an HttpClient backed by a thread-safe connection manager.
     */
    private DefaultHttpClient getThreadSafeClient() {

        DefaultHttpClient client = new DefaultHttpClient();
        ClientConnectionManager manager = client.getConnectionManager();
        HttpParams params = client.getParams();
        // Reuses the default client's parameters and scheme registry so the thread-safe manager
        // handles the same schemes; the new BasicCookieStore starts empty.
        client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, manager.getSchemeRegistry()), params);
        client.setCookieStore(new BasicCookieStore());
        return client;
    }

}
