/*
 * Binds each registration-method row's label and a click that shows the matching form, then fades
 * out the tips if they are still shown.
 */
package b.m.b.h.b;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import b.m.b.b.c.BaseItemAdapter;

import com.main.online.view.activity.Act_Register;
import com.torretix.online.R;

import java.util.List;

/**
 * 注册方式列表：点一行显示它的表单（普通、验证码、游客），并把顶上的提示淡出
 */
public class ItemAdapterImpl extends BaseItemAdapter<String> {

    private final Act_Register activity;

    public ItemAdapterImpl(Context context, Act_Register activity, int layoutId, List<String> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    public void bind(View itemView, String item, int position) {
        ((TextView) itemView.findViewById(R.id.reg_item_text)).setText(item);
        itemView.setOnClickListener(v -> {
            // Position 0 opens the En form and 1 the Cn form; any other position opens the guest
            // form, so the data order must match.
            if (position == 0) activity.showEnForm();
            else if (position == 1) activity.showCnForm();
            else activity.showGuestForm();
            // The visibility check stops the fade from replaying once the tips are hidden.
            if (activity.binding.tipsLayout.getVisibility() == View.VISIBLE) activity.playFadeOut();
        });
    }
}
