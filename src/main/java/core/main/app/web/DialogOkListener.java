/*
 * Button listener that dismisses its dialog, whichever button was pressed.
 */
package core.main.app.web;

import android.content.DialogInterface;

import com.main.edudemo2.web.WebActivity;

/**
 * 提示框的确定：关闭提示框
 */
public class DialogOkListener implements DialogInterface.OnClickListener {

    public DialogOkListener(WebActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
