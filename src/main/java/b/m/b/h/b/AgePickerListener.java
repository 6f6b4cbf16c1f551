/*
 * Picker callback that writes the chosen age label into the register screen's age field.
 */
package b.m.b.h.b;

import android.view.View;

import com.main.online.view.activity.Act_Register;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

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
    public void onOptionsSelect(int options1, int options2, int options3, View view) {
        // Only the first column is read; options1 indexes labels, so the picker's first column
        // must be built from this same list.
        activity.binding.ageText.setText(labels.get(options1));
    }
}
