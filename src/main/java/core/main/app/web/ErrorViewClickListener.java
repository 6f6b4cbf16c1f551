/*
 * Hides the tapped view and reloads the activity's webView1, which is looked up on each click.
 */
package core.main.app.web;

import android.view.View;
import android.webkit.WebView;

import com.main.edudemo2.R;
import com.main.edudemo2.web.WebActivity;

/**
 * 点出错页：藏起出错页，重新加载网页
 */
public class ErrorViewClickListener implements View.OnClickListener {

    private final WebActivity activity;

    public ErrorViewClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        WebView webView = activity.findViewById(R.id.webView1);
        webView.reload();
    }
}
