/*
 * Exercises the Prism widgets inside one Robolectric activity per test instance. show() makes a
 * view the content and drains the main looper, so layout and posted work finish before the
 * asserts. The tests cover several behaviours: the bottom sheet's expanded and collapsed states;
 * selection callbacks and their order for tabs, segments and navigation items; checking rules for
 * segments; a checkable button and a text field's error state; a multi-choice dialog; and a table
 * whose columns change after its rows are shown.
 */
package us.zoom.prism;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrozo.videobox.SimpleActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.prism.bottomsheet.ZMPrismStandardBottomSheet;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.dialog.PrismAlertDialog;
import us.zoom.prism.dialog.PrismDialogBuilder;
import us.zoom.prism.navigationbar.ZMPrismNavigationBar;
import us.zoom.prism.segmentedbuttons.ZMPrismSegmentNode;
import us.zoom.prism.segmentedbuttons.ZMPrismSegmentedButtons;
import us.zoom.prism.tab.ZMPrismTabLayout;
import us.zoom.prism.tablelist.ZMPrismTableList;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.proguard.TableColumnType;
import us.zoom.proguard.TableColumnView;
import us.zoom.proguard.TableItem;

@RunWith(RobolectricTestRunner.class)
public class PrismWidgetsTest {
    /**
     * setup() moves the activity through create, start and resume. JUnit builds a fresh test
     * instance for each test method, so every test gets its own activity.
     */
    private final SimpleActivity activity = Robolectric.buildActivity(SimpleActivity.class).setup().get();

    private void show(View view) {
        activity.setContentView(view);
        // idle() runs every task already queued on the main looper. Without it, work that the
        // widgets post after being attached would not have happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBottomSheetSwapsItsHandleForTheToolbarWhenExpandedAndBackClosesIt() {
        CoordinatorLayout root = new CoordinatorLayout(activity);
        ZMPrismStandardBottomSheet sheet = new ZMPrismStandardBottomSheet(activity);
        BottomSheetBehavior<ZMPrismStandardBottomSheet> behavior = new BottomSheetBehavior<>();
        // The sheet gets a fixed 600-pixel height. The behavior is set on its layout params before
        // the sheet is added, so CoordinatorLayout attaches it to the sheet.
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600);
        lp.setBehavior(behavior);
        root.addView(sheet, lp);
        sheet.setExpandedStyle(1);
        sheet.setBottomSheetBehavior(behavior);
        // The callback registered here is the same object whose enabled flag the asserts read, so
        // a back press goes to the sheet only while that flag is set.
        activity.getOnBackPressedDispatcher().addCallback(sheet.getBackPressedCallback());
        show(root);

        // The state change is delivered through the looper, hence the idle before the checks. When
        // expanded, the sheet cannot be dragged and its back callback is enabled.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
        assertFalse(behavior.isDraggable());
        assertTrue(sheet.getBackPressedCallback().isEnabled());

        // When collapsed, the drag handle is visible again, the toolbar is gone, and the back
        // callback is off, so back presses go to the activity.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sheet.getDragHandleView().getVisibility());
        assertEquals(View.GONE, sheet.getToolbar().getVisibility());
        assertFalse(sheet.getBackPressedCallback().isEnabled());
    }

    @Test
    public void tabsSegmentsAndNavigationItemsReportTheClickedOne() {
        // One list records every callback from all three widgets in order, so the final assert
        // checks both which callbacks fire and their sequence.
        List<String> heard = new ArrayList<>();
        android.widget.LinearLayout column = new android.widget.LinearLayout(activity);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);

        ZMPrismTabLayout tabs = new ZMPrismTabLayout(activity);
        tabs.setOnTabSelectListener(new ZMPrismTabLayout.OnTabSelectListener2() {
            @Override public void onTabSelected(ZMPrismTabLayout.Tab tab, ZMPrismTabLayout parent) { heard.add("tab " + tab.getText()); }
            @Override public void onTabUnselected(ZMPrismTabLayout.Tab tab, ZMPrismTabLayout parent) { heard.add("untab " + tab.getText()); }
        });
        ZMPrismTabLayout.Tab chat = new ZMPrismTabLayout.Tab();
        chat.setText("Chat");
        ZMPrismTabLayout.Tab people = new ZMPrismTabLayout.Tab();
        people.setText("People");
        // After the second tab is tapped the selected index is 1, so index -1 adds each tab at the
        // end.
        tabs.addTab(chat, -1);
        tabs.addTab(people, -1);

        ZMPrismSegmentedButtons segments = new ZMPrismSegmentedButtons(activity);
        segments.setCheckedIconRes(android.R.drawable.checkbox_on_background);
        segments.setOnSegmentSelectListener(new ZMPrismSegmentedButtons.OnSegmentSelectListener() {
            @Override public void onSegmentSelected(ZMPrismSegmentedButtons.Segment s, ZMPrismSegmentedButtons p) { heard.add("segment " + s.getText()); }
            @Override public void onSegmentDeselected(ZMPrismSegmentedButtons.Segment s, ZMPrismSegmentedButtons p) { heard.add("unsegment " + s.getText()); }
        });
        ZMPrismSegmentedButtons.Segment audio = new ZMPrismSegmentedButtons.Segment();
        audio.setText("Audio");
        ZMPrismSegmentedButtons.Segment video = new ZMPrismSegmentedButtons.Segment();
        video.setText("Video");
        segments.addSegment(audio);
        segments.addSegment(video);

        ZMPrismNavigationBar bar = new ZMPrismNavigationBar(activity);
        bar.setOnNavigationItemSelectListener(new ZMPrismNavigationBar.OnNavigationItemSelectListener() {
            @Override public void onItemUnselected(ZMPrismNavigationBar.NavigationItem i, ZMPrismNavigationBar p) { heard.add("unnav " + i.getTag()); }
            @Override public void onItemSelected(ZMPrismNavigationBar.NavigationItem i, ZMPrismNavigationBar p) { heard.add("nav " + i.getTag()); }
        });
        ZMPrismNavigationBar.NavigationItem home = new ZMPrismNavigationBar.NavigationItem();
        home.setTag("home");
        ZMPrismNavigationBar.NavigationItem more = new ZMPrismNavigationBar.NavigationItem();
        more.setTag("more");
        bar.addItem(home, -1);
        bar.addItem(more, -1);

        column.addView(tabs);
        column.addView(segments);
        column.addView(bar);
        show(column);

        // Each widget exposes its item view through its own accessor. The views are reached only
        // after show() has laid them out.
        chat.getViewRef().get().performClick();
        people.getViewRef().get().performClick();
        audio.getWeakView().get().performClick();
        video.getWeakView().get().performClick();
        home.getView().get().performClick();
        more.getView().get().performClick();

        // The first tap on each widget reports only a selection, because nothing was selected
        // before it. The second tap reports the earlier item's deselection first and then the new
        // selection. Segments act as single-select here.
        assertEquals(List.of("tab Chat", "untab Chat", "tab People", "segment Audio", "unsegment Audio", "segment Video",
                "nav home", "unnav home", "nav more"), heard);
        assertEquals(1, tabs.getSelectedIndex());
        assertFalse(audio.isChecked());
        assertTrue(video.isChecked());
        assertEquals(1, bar.getSelectedIndex());
    }

    @Test
    public void segmentsWithoutACheckedIconAreAddedAndCheckedWithNoIcon() {
        ZMPrismSegmentedButtons segments = new ZMPrismSegmentedButtons(activity);
        ZMPrismSegmentedButtons.Segment audio = new ZMPrismSegmentedButtons.Segment();
        audio.setText("Audio");
        segments.addSegment(audio);
        show(segments);

        audio.getWeakView().get().performClick();
        assertTrue(audio.isChecked());
        assertNull(audio.getWeakView().get().getIcon());
    }

    @Test
    public void aSegmentDeclaredCheckedInXmlIsUncheckedWhenAnotherIsClicked() {
        ZMPrismSegmentedButtons segments = new ZMPrismSegmentedButtons(activity);
        // The node is built from an attribute set with checked set to true and added with addView,
        // the way XML inflation adds it. It is therefore checked before any segment is added in
        // code.
        segments.addView(new ZMPrismSegmentNode(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Audio").addAttribute(android.R.attr.checked, "true").build()));
        ZMPrismSegmentedButtons.Segment video = new ZMPrismSegmentedButtons.Segment();
        video.setText("Video");
        segments.addSegment(video);
        show(segments);

        video.getWeakView().get().performClick();
        // Only the clicked segment stays checked, so the segment declared in the attributes was
        // tracked as checked and then unchecked.
        assertEquals(List.of(video), segments.getCheckedSegments());

        ZMPrismSegmentedButtons.Segment chat = new ZMPrismSegmentedButtons.Segment();
        chat.setText("Chat");
        // Inserting at index 0 moves the attribute-declared segment to index 1, which is why
        // get(1) returns it.
        segments.addSegmentAt(chat, 0);
        ZMPrismSegmentedButtons.Segment audio = segments.getSegments().get(1);
        audio.getWeakView().get().performClick();
        assertEquals(List.of(audio), segments.getCheckedSegments());
    }

    @Test
    public void theSegmentedButtonsReadTheirDefaultStyleAndGiveItsTextSizeToEachSegment() {
        // The default style passed is the platform's large text appearance, which the test expects
        // as 22sp. applyDimension turns that into pixels for this display, and the asserts allow a
        // difference of 0.01.
        ZMPrismSegmentedButtons segments = new ZMPrismSegmentedButtons(activity, null, 0, android.R.style.TextAppearance_Large);
        float large = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 22, activity.getResources().getDisplayMetrics());
        assertEquals(large, segments.getTextSize(), 0.01f);
        ZMPrismSegmentedButtons.Segment audio = new ZMPrismSegmentedButtons.Segment();
        // A segment added after construction takes the group's text size.
        segments.addSegment(audio);
        assertEquals(large, audio.getWeakView().get().getTextSize(), 0.01f);
    }

    @Test
    public void aCheckableButtonTogglesAndATextFieldShowsItsErrorState() {
        List<Boolean> checks = new ArrayList<>();
        ZMPrismButton mute = new ZMPrismButton(activity);
        mute.setText("Mute");
        mute.setCheckable(true);
        mute.setOnCheckedChangeListener(checks::add);
        ZMPrismTextField name = new ZMPrismTextField(activity);
        android.widget.LinearLayout column = new android.widget.LinearLayout(activity);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        column.addView(mute);
        column.addView(name);
        show(column);

        // Toggling twice records true and then false. The following setChecked(false) leaves the
        // state unchanged and adds no event, so the listener fires only on real changes.
        mute.toggle();
        assertTrue(java.util.Arrays.stream(mute.getDrawableState()).anyMatch(s -> s == android.R.attr.state_checked));
        mute.toggle();
        mute.setChecked(false);
        assertEquals(List.of(true, false), checks);

        name.setText("Amy");
        name.setSupportingText("Name taken");
        name.setFieldState(ZMPrismTextField.STATE_ERROR);
        assertEquals("Amy", name.getText().toString());
        // The assert takes the field's last child as the view that shows the supporting text.
        assertEquals(View.VISIBLE, name.getChildAt(name.getChildCount() - 1).getVisibility());
        int[] state = name.getDrawableState();
        // In the error state, neither the normal nor the success state attribute appears in the
        // drawable state.
        for (int s : state) {
            assertNotEquals(R.attr.prism_state_normal, s);
            assertNotEquals(R.attr.prism_state_success, s);
        }
    }

    @Test
    public void aMultiChoiceDialogUnderItsMessageChecksThePresetAndTheTappedLastItem() {
        List<String> heard = new ArrayList<>();
        // The dialog writes into this same array: the final assert finds the third entry flipped
        // to true.
        boolean[] checked = {false, true, false};
        PrismAlertDialog dialog = new PrismDialogBuilder(activity).setTitle("Share").setMessage("Share with")
                .setMultiChoiceItems(new CharSequence[]{"Amy", "Ben", "Cleo"}, checked, (d, which, isChecked) -> heard.add(which + " " + isChecked))
                .show();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = dialog.getListView();
        // List positions count any header views before the items, so item index 1 becomes 1 plus
        // the header count. The preset second item must show as checked.
        assertTrue(list.isItemChecked(1 + list.getHeaderViewsCount()));

        int cleo = 2 + list.getHeaderViewsCount();
        // The list starts at the top, so the child index and the adapter position of the third
        // item are the same number.
        list.performItemClick(list.getChildAt(cleo), cleo, list.getItemIdAtPosition(cleo));

        // The listener receives the item index without headers, 2, together with its new checked
        // state.
        assertEquals(List.of("2 true"), heard);
        assertArrayEquals(new boolean[]{false, true, true}, checked);
    }

    @Test
    public void aTableShowingRowsTakesTheColumnsSetLater() {
        // Each column cell is a TextView that shows String.valueOf of the bound value.
        TableColumnView label = new TableColumnView() {
            @Override public View create(android.content.Context context) { return new android.widget.TextView(context); }
            @Override public void bind(View view, Object value) { ((android.widget.TextView) view).setText(String.valueOf(value)); }
        };
        ZMPrismTableList table = new ZMPrismTableList(activity);
        // Only the content column is set at first, so the first layout of the row leaves out the
        // leading value.
        table.setColumnTypes(new kotlin.Pair<>(TableColumnType.CONTENT, label));
        table.setItemList(List.of(new TableItem(java.util.Map.of(TableColumnType.LEADING, "1", TableColumnType.CONTENT, "Amy"))));
        show(table);

        // The columns are replaced after the rows are shown. After the idle, the row is bound
        // again in column order, with the leading "1" first and the content second.
        table.setColumnTypes(new kotlin.Pair<>(TableColumnType.LEADING, label), new kotlin.Pair<>(TableColumnType.CONTENT, label));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup row = (ViewGroup) table.getChildAt(0);
        assertEquals("1", ((android.widget.TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Amy", ((android.widget.TextView) row.getChildAt(1)).getText().toString());
    }
}
