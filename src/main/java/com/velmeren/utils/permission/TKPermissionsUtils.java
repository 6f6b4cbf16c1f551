/*
 * Finds which of the asked permissions are still missing and, when some are, adds a headless
 * AskFragment to the context's activity to show the system prompt. Once the answer comes, the
 * fragment rechecks every asked permission and reports one outcome: all granted, refused with a
 * rationale to show, or refused for good. A request whose permissions are all held already is
 * answered at once on the caller's thread.
 */
package com.velmeren.utils.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Asks for runtime permissions from the activity of a context and tells a PermissionCallback the outcome. */
public final class TKPermissionsUtils {
    private TKPermissionsUtils() {
    }

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        ask(context, new RequestBean(permissions, callback));
    }

    /** Asks again for a request that shouldShowRational reported. */
    public static void requestAgain(Context context, RequestBean requestBean) {
        ask(context, requestBean);
    }

    private static void ask(Context context, RequestBean bean) {
        List<String> missing = new ArrayList<>();
        for (String p : bean.getPermissions()) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // Nothing is missing, so no prompt is shown; an empty permissions array also ends here as
        // granted.
        if (missing.isEmpty()) {
            bean.getCallback().onPermissionGranted();
            return;
        }
        // Unwraps context wrappers until an Activity is reached, since only an activity can host
        // the fragment.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // With no live activity no prompt can be shown, so the missing permissions are reported as
        // refused.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            bean.getCallback().onPermissonReject(missing.toArray(new String[0]));
            return;
        }
        AskFragment f = new AskFragment();
        f.bean = bean;
        ((Activity) context).getFragmentManager().beginTransaction().add(f, "TKPermissionsUtils").commitAllowingStateLoss();
    }

    /** Headless fragment that shows the system's prompt and hands its answer on. */
    public static final class AskFragment extends Fragment {
        /**
         * Set before the fragment is added and not saved in its state, so a fragment the system
         * recreates has it null.
         */
        RequestBean bean;

        @Override
        public void onCreate(android.os.Bundle state) {
            super.onCreate(state);
            // A recreated fragment has no request to make, so it removes itself without asking.
            if (bean == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                // Each fragment asks once, so request code 1 is not checked in the result.
                requestPermissions(bean.getPermissions(), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Removed before any callback runs, so every answered prompt leaves no fragment
            // behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> rejected = new ArrayList<>();
            int rational = 0;
            for (String p : bean.getPermissions()) { // a cancelled prompt answers with no results
                if (getActivity().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    rejected.add(p);
                    // True when the user refused this one but can still be asked again.
                    if (shouldShowRequestPermissionRationale(p)) {
                        rational++;
                    }
                }
            }
            String[] refused = rejected.toArray(new String[0]);
            if (rejected.isEmpty()) {
                bean.getCallback().onPermissionGranted();
            } else if (rational > 0) {
                // doNotAskAgain is true when only some of the refused ones allow a rationale: two
                // refused, one with a rationale, gives 1 < 2, true.
                bean.getCallback().shouldShowRational(bean, refused, rational < rejected.size());
            } else {
                bean.getCallback().onPermissonReject(refused);
            }
        }
    }
}
