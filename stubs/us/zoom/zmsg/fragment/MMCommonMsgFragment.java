// Stand-in for the messenger runtime's us.zoom.zmsg.fragment.MMCommonMsgFragment (not available): the base of the
// chat message lists; it holds the messenger, the menu settings and the handlers its subclasses create.
package us.zoom.zmsg.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.util.List;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionManager;
import us.zoom.proguard.ContextMenuHandler;
import us.zoom.proguard.EventCallback;
import us.zoom.proguard.MessageAction;
import us.zoom.proguard.MessageActionData;
import us.zoom.proguard.MessageClickHandler;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.MessageItemActionConfig;
import us.zoom.proguard.MessageItemData;
import us.zoom.proguard.MessageListAdapter;
import us.zoom.proguard.MessageMenuConfig;
import us.zoom.proguard.MessageMenuHandler;
import us.zoom.proguard.MessagePreviewHandler;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.MessengerProvider;
import us.zoom.proguard.MsgContext;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.PageTrackConfig;
import us.zoom.proguard.TrackConfig;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.view.mm.MMMessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;

public abstract class MMCommonMsgFragment extends ZMFragment implements MsgContext {
    protected MessageMenuHandler menuConfig;
    protected final int fragmentResultTargetId = 0;
    private final MessageMenuConfig messageMenuConfig = new MessageMenuConfig();
    private final ChatSessionModel sessionModel = new ChatSessionModel();
    private ContextMenuHandler contextMenuHandler;
    private MessageItemActionConfig actionConfig;

    public MessengerInstance getMessengerInst() { return MessengerProvider.getMessengerInst(); }

    public NavContext getNavContext() { return MessengerProvider.getNavContext(); }

    public ChatOption getChatOption() { return ChatOptionManager.getInstance(); }

    public TrackConfig getTrackConfig() { return new PageTrackConfig(null, false); }

    public String getTargetName() { return null; }

    public String getLogTag() { return getClass().getSimpleName(); }

    public MessageMenuConfig getMessageMenuConfig() { return messageMenuConfig; }

    public MessageMenuConfig getMessageListOptions() { return messageMenuConfig; }

    public MessageMenuHandler getMenuConfig() { return menuConfig; }

    public ChatSessionModel getSessionModel() { return sessionModel; }

    public ChatSessionModel getChatSession() { return sessionModel; }

    public DeepLinkViewModel getDeepLinkViewModel() { return null; }

    public DeepLinkRouter getDeepLinkRouter() { return new DeepLinkRouter(); }

    public abstract void initMenuConfig();

    public abstract ContextMenuHandler createContextMenuHandler();

    public abstract MessageItemActionConfig createMessageItemActionConfig();

    public abstract MessagePreviewHandler createMessageListener();

    public abstract MessageClickHandler createClickHandler();

    public void onMessageEvent(EventCallback<MessageEvent> event) {}

    public void onDataStart() {}

    public void onDataEnd(boolean isEmpty) {}

    public List<MessageAction> getFileActions(MMMessageItem message, FragmentActivity container, MMZoomFile file) {
        return null;
    }

    public List<MessageAction> createFileMenus(MMMessageItem message, FragmentActivity activity, MMZoomFile file) {
        return getFileActions(message, activity, file);
    }

    /** The click, star and more-options actions of a row: the item action config first, then the context menu. */
    public MessageActionHandler getMessageActionHandler() {
        return (action, data) -> {
            if (actionConfig == null) actionConfig = createMessageItemActionConfig();
            if (action == null) return false;
            if (data instanceof MessageItemData && actionConfig.getActions().contains(action)
                    && actionConfig.handle(this, (us.zoom.zmsg.view.mm.message.AbsMessageView.MessageViewBus) this, action,
                    (MessageItemData) data)) return true;
            if (action == MessageItemAction.MessageItemClickMoreOptions && data instanceof MessageItemData) {
                ContextMenuHandler handler = safeCastToHandler(ContextMenuHandler.class);
                return handler != null && handler.onShowContextMenu(((MessageItemData) data).getMessageItem());
            }
            return false;
        };
    }

    @SuppressWarnings("unchecked")
    public <T> T safeCastToHandler(Class<T> type) {
        if (contextMenuHandler == null) contextMenuHandler = createContextMenuHandler();
        return type.isInstance(contextMenuHandler) ? (T) contextMenuHandler : null;
    }

    public void updateMessage(MessageListAdapter adapter, String sessionId, String messageId, boolean force) {
        MMMessageItem item = adapter.loadMessageItem(sessionId, messageId);
        if (item != null) adapter.refreshItem(item, force);
    }

    public FragmentManager getFragmentManagerByType(int type) { return isAdded() ? getParentFragmentManager() : null; }

    public void finishFragment(boolean animate) {
        FragmentActivity activity = getActivity();
        if (activity != null) activity.finish();
    }

    public interface MessageActionHandler {
        boolean handle(MessageItemAction action, MessageActionData data);
    }

    /** The session shown: its id, whether it is a group and end-to-end encrypted. */
    public static class ChatSessionModel {
        private String sessionId;
        private boolean group;
        private MessengerInstance inst;

        public void initialize(MessengerInstance inst, String sessionId, boolean group) {
            this.inst = inst;
            this.sessionId = sessionId;
            this.group = group;
        }

        public void bindLifecycle(androidx.lifecycle.Lifecycle lifecycle) {}

        public boolean isE2E() {
            if (inst == null || inst.getZoomMessenger() == null) return false;
            us.zoom.zmsg.ptapp.jnibean.ZoomChatSession session = inst.getZoomMessenger().getSessionById(sessionId);
            return session != null && session.isE2E();
        }
    }

    public static class DeepLinkViewModel {
        public boolean isDeepLinkActive() { return false; }
    }

    /** Deep links open in the messenger's own pages, which are not here: the link is only logged. */
    public static class DeepLinkRouter {
        public void route(String url) { android.util.Log.i("DeepLinkRouter", "deep link " + url); }
    }
}
