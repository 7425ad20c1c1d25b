// Stands in for the SwipeRevealLayout library's ViewBinderHelper (not served by the registry): a
// small replacement written from this project's callers (ShopcatAdapter). Remembers, per row id,
// whether a recycled SwipeRevealLayout is open, can keep only one open at a time, and saves /
// restores those states in a Bundle.
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewBinderHelper {

    private static final String BUNDLE_KEY = "ViewBinderHelper_states";

    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public ViewBinderHelper() {
    }

    /**
     * Ties layout (possibly a recycled one) to the row id and shows that row's open state.
     */
    public void bind(SwipeRevealLayout layout, final String id) {
        Iterator<Map.Entry<String, SwipeRevealLayout>> it = layouts.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == layout) {
                it.remove();
            }
        }
        layouts.put(id, layout);
        layout.setStateListener(new SwipeRevealLayout.StateListener() {
            @Override
            public void onOpened(SwipeRevealLayout opened) {
                openStates.put(id, true);
                if (openOnlyOne) {
                    closeOthers(id);
                }
            }

            @Override
            public void onClosed(SwipeRevealLayout closed) {
                openStates.put(id, false);
            }
        });
        Boolean open = openStates.get(id);
        if (open != null && open) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /**
     * Closes the row with this id (animated if it is on screen).
     */
    public void closeLayout(String id) {
        openStates.put(id, false);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    private void closeOthers(String keepId) {
        for (Map.Entry<String, Boolean> entry : openStates.entrySet()) {
            if (!entry.getKey().equals(keepId)) {
                entry.setValue(false);
            }
        }
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            if (!entry.getKey().equals(keepId) && entry.getValue().isOpened()) {
                entry.getValue().close(true);
            }
        }
    }

    public void saveStates(Bundle outState) {
        if (outState == null) {
            return;
        }
        Bundle states = new Bundle();
        for (Map.Entry<String, Boolean> entry : openStates.entrySet()) {
            states.putBoolean(entry.getKey(), entry.getValue());
        }
        outState.putBundle(BUNDLE_KEY, states);
    }

    public void restoreStates(Bundle inState) {
        if (inState == null) {
            return;
        }
        Bundle states = inState.getBundle(BUNDLE_KEY);
        if (states == null) {
            return;
        }
        openStates.clear();
        for (String id : states.keySet()) {
            openStates.put(id, states.getBoolean(id));
        }
    }
}
