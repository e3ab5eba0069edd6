package com.selrania.news;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.selrania.drawer.ScreenTest;
import com.zzwm.whatsmonitor.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import testutil.TestSupport;

public class SystemStatusActivityTest extends ScreenTest {

    /**
     * Signs in first, because the screen loads messages for the stored user.
     */
    private static SystemStatusActivity open() {
        signIn(0, "Europe/Berlin");
        return Robolectric.buildActivity(SystemStatusActivity.class).setup().get();
    }

    private static boolean shown(SystemStatusActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Creates and binds a holder directly instead of laying out the list; view type 0 is passed,
     * and the item view is taken to be a TextView.
     */
    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }

    @Test
    public void listsMessagesNewestFirst() {
        // Messages are cleared because the backend is shared across the class.
        backend.clearMessages();
        backend.addMessage("older", false);
        backend.addMessage("newer", false);
        SystemStatusActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // "newer" was added last but shows first.
        assertEquals("newer", row(list, 0));
        assertEquals("older", row(list, 1));
    }

    @Test
    public void showsEmptyText() {
        backend.clearMessages();
        SystemStatusActivity activity = open();
        TestSupport.waitFor(() -> shown(activity, R.id.empty_text_view));
        // With no messages, only the empty text is shown and the list is hidden.
        assertFalse(shown(activity, R.id.recycler_view));
    }

    @Test
    public void showsErrorSlateAndRetries() {
        backend.clearMessages();
        backend.setOffline(true);
        SystemStatusActivity activity = open();
        TestSupport.waitFor(() -> shown(activity, R.id.error_slate));
        // The backend goes back online before the retry, so the retry loads successfully and shows
        // the empty state.
        backend.setOffline(false);
        assertEquals(activity.getString(R.string.news_error), ((TextView) activity.findViewById(R.id.error_text_view)).getText().toString());
        activity.findViewById(R.id.retry_button).performClick();
        TestSupport.waitFor(() -> shown(activity, R.id.empty_text_view) && !shown(activity, R.id.error_slate));
    }

    @Test
    public void leavingBeforeTheLoadEndsClosesItsDialog() {
        // The load is held, so it is still running when the screen pauses.
        RxJavaHooks.setOnComputationScheduler(scheduler -> new TestScheduler());
        // In finally, the computation scheduler hook is reset to null so later tests get the
        // default scheduler again; a TestScheduler never runs its work unless advanced.
        try {
            signIn(0, "Europe/Berlin");
            ActivityController<SystemStatusActivity> screen = Robolectric.buildActivity(SystemStatusActivity.class).setup();
            // The loading dialog shown during setup must be closed by pause, because the held load
            // never finishes.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            screen.pause();
            assertFalse(dialog.isShowing());
        } finally {
            RxJavaHooks.setOnComputationScheduler(null);
        }
    }
}
