package com.torretix.online.fragment.main.history;
import com.torretix.online.fragment.main.MainTabsRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DebugTmpTest {
    static String all(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append(v.isShown() ? "|" : "(h)|");
        if (v instanceof androidx.recyclerview.widget.RecyclerView) { androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) v; b.append("[RV children=" + r.getChildCount() + " items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " shown=" + r.isShown() + " h=" + r.getHeight()); for (int i = 0; i < r.getChildCount(); i++) { android.view.View c = r.getChildAt(i); b.append(" c" + r.getChildAdapterPosition(c) + ":" + c.getVisibility() + "/" + c.getTop() + "/" + c.getHeight()); } b.append("]"); }
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(all(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
    @Test
    public void t() throws Exception {
        MainTabsRun run = new MainTabsRun();
        run.tab("History");
        run.page(HistoryFragment.class);
        run.idle(3000);
        HistoryFragment h = run.page(HistoryFragment.class);
        System.err.println("DEBUG " + h.getAdp().getData().size() + " " + all(h.getView()));
        run.stop();
    }
}
