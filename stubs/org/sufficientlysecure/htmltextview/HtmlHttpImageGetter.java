// Stand-in for html-textview's HtmlHttpImageGetter: an <img> gets an empty drawable at once, and the picture is
// fetched (relative sources against the base URL) off the main thread, then drawn into it and the text redrawn.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView view, String baseUrl, boolean matchParentWidth) {
        this.view = view;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        Holder holder = new Holder();
        new Thread(() -> {
            try (InputStream in = (baseUrl == null ? new URL(source) : new URL(new URL(baseUrl), source)).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return;
                view.post(() -> {
                    BitmapDrawable d = new BitmapDrawable(view.getResources(), bitmap);
                    int w = bitmap.getWidth(), h = bitmap.getHeight();
                    int avail = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                    if (avail > 0 && (matchParentWidth || w > avail)) {
                        h = h * avail / w;
                        w = avail;
                    }
                    d.setBounds(0, 0, w, h);
                    holder.inner = d;
                    holder.setBounds(0, 0, w, h);
                    view.setText(view.getText());
                });
            } catch (Exception ignored) {
                // the picture stays empty when it can't be fetched
            }
        }).start();
        return holder;
    }

    private static final class Holder extends BitmapDrawable {
        Drawable inner;

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) inner.draw(canvas);
        }
    }
}
