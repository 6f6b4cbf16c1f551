// Stand-in for the messenger runtime's us.zoom.proguard.MenuOptionConfig (not available): which context-menu
// options a message list offers, by message type, plus options it hides and adds.
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import us.zoom.zmsg.view.mm.MMMessageItem;

public class MenuOptionConfig {
    private boolean enabled;
    private final Set<Integer> commonActions = new HashSet<>();
    private final Map<Integer, Set<Integer>> actionsByType = new HashMap<>();
    private final Set<Integer> hidden = new HashSet<>();
    private final List<Function1<MMMessageItem, MenuOption>> extraOptions = new ArrayList<>();

    /** Turns the per-type rules on. */
    public void include(boolean enabled) { this.enabled = enabled; }

    /** A custom menu keeps only its own rules, hidden options and extra options. */
    public void setCustomMenu(boolean custom) { this.enabled = custom; }

    public boolean isEnabled() { return enabled; }

    /** The options (actions) allowed for each of the given message types. */
    public void add(List<Integer> messageTypes, Set<Integer> actions) {
        for (Integer type : messageTypes) {
            Set<Integer> set = actionsByType.get(type);
            if (set == null) actionsByType.put(type, set = new HashSet<>());
            set.addAll(actions);
        }
    }

    public Set<Integer> getCommonActions() { return commonActions; }

    public Map<Integer, Set<Integer>> getActionsByMessageType() { return actionsByType; }

    public Set<Integer> getHidden() { return hidden; }

    public Set<Integer> getHiddenOptions() { return hidden; }

    public List<Function1<MMMessageItem, MenuOption>> getExtraOptions() { return extraOptions; }

    /** The extra options, each asked for the item (null leaves it out); hidden ones are left out. */
    public List<Function1<MMMessageItem, MenuOption>> getMenuOptionProviders() {
        List<Function1<MMMessageItem, MenuOption>> providers = new ArrayList<>();
        for (Function1<MMMessageItem, MenuOption> p : extraOptions) {
            providers.add(item -> {
                MenuOption option = p.invoke(item);
                return option == null || hidden.contains(option.getAction()) ? null : option;
            });
        }
        return providers;
    }
}
