package b.m.b.h.b;

import android.view.View;

import com.main.online.view.activity.Act_Register;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * 选好年龄段后写到年龄一栏
 */
public class AgePickerListener implements OnOptionsSelectListener {

    private final Act_Register activity;
    private final List<String> labels;

    public AgePickerListener(Act_Register activity, List<String> labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public boolean onOptionsSelect(View view, int options1, int options2, int options3) {
        activity.binding.ageText.setText(labels.get(options1));
        return false;
    }
}
