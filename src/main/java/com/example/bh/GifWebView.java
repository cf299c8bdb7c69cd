/*
 * WebView that loads the given path as a URL when constructed.
 */
package com.example.bh;

import android.content.Context;
import android.webkit.WebView;

public class GifWebView extends WebView {


    public GifWebView(Context context, String path) {
        super(context);

        loadUrl(path);
    }

}
