/*
 * Opens PhoneSettingCallOutSelectLabelFragment in a FragmentActivity with given arguments and
 * checks the checked radio button and the label row. When the fragment is removed, it posts a
 * CallOutLabelResultEvent on EventBusManager, and the test catches it. The test registers itself
 * on that process-wide bus in setUp and unregisters in tearDown, so no test instance stays
 * subscribed.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.common.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.proguard.CallOutLabelEvent;
import us.zoom.proguard.CallOutLabelResultEvent;
import us.zoom.proguard.EventBusManager;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneSettingCallOutSelectLabelFragmentTest {
    private String result;
    private FragmentActivity activity;
    private PhoneSettingCallOutSelectLabelFragment fragment;

    @Subscribe
    public void onResult(CallOutLabelResultEvent e) {
        // Joins label and type, for example "Work" with type 4 gives "Work/4".
        result = e.getLabel() + "/" + e.getLabelType();
    }

    @Before
    public void setUp() {
        EventBusManager.getInstance().register(this);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The AppCompat theme is set before open inflates the fragment's views.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    @After
    public void tearDown() {
        EventBusManager.getInstance().unregister(this);
    }

    private View open(Bundle args) {
        fragment = new PhoneSettingCallOutSelectLabelFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs work posted during creation, so the views are settled before the caller reads them.
        ShadowLooper.idleMainLooper();
        return fragment.requireView();
    }

    private void close() {
        // Removing the fragment is what posts the result event, so each test reads result right
        // after close.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    private static int checked(View v) {
        return ((RadioGroup) v.findViewById(R.id.radioGroupCallOutType)).getCheckedRadioButtonId();
    }

    @Test
    public void choosingOtherShowsTheLabelAndClosingReportsTheChoice() {
        Bundle args = new Bundle();
        // With type 1 and label "Work", the mobile radio is checked and the label row stays
        // hidden. Choosing Other shows "Work" and reports it with type 4 on close.
        args.putInt(PhoneSettingCallOutSelectLabelFragment.RESULT_KEY_LABEL_TYPE, 1);
        args.putString(PhoneSettingCallOutSelectLabelFragment.RESULT_KEY_LABEL, "Work");
        View v = open(args);
        View target = v.findViewById(R.id.catCallOutLabelTarget);
        assertEquals(R.id.radioCallOutMobile, checked(v));
        assertEquals(View.GONE, target.getVisibility());

        v.findViewById(R.id.radioCallOutOther).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, target.getVisibility());
        assertEquals("Work", ((TextView) v.findViewById(R.id.txtLabelState)).getText().toString());
        close();
        assertEquals("Work/4", result);
    }

    @Test
    public void labelSetOnTheTipScreenIsShownAndReported() {
        // Empty arguments leave None checked.
        View v = open(new Bundle());
        assertEquals(R.id.radioCallOutNone, checked(v));
        // A CallOutLabelEvent from the tip screen switches the choice to Other and shows its
        // label.
        EventBusManager.getInstance().post(new CallOutLabelEvent("Studio", 4));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.radioCallOutOther, checked(v));
        assertEquals(View.VISIBLE, v.findViewById(R.id.catCallOutLabelTarget).getVisibility());
        assertEquals("Studio", ((TextView) v.findViewById(R.id.txtLabelState)).getText().toString());
        close();
        assertEquals("Studio/4", result);
    }
}
