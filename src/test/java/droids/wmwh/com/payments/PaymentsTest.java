/*
 * Exercises the payment side of the app against BackendStandIn: the pending payments list and its
 * row menu, AddSubscriptionWorker, and BillingManager. Orders are kept both in Room, reached
 * through DatabaseHolder's DAO, and in Realm. Room calls run on the single background thread bg,
 * and the caller blocks until each result is ready. Whether a payment was sent is read from the
 * server's record of POST transactions, matched by orderId.
 */
package droids.wmwh.com.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestSupport.waitFor;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;

import backend.BackendStandIn;
import com.example.database_and_network.DatabaseHolder;
import com.example.database_and_network.dao.OrderDao;
import com.example.database_and_network.model.Order;
import com.example.database_and_network.model.RealmOrder;
import com.google.gson.Gson;
import com.zzwm.whatsmonitor.R;
import droids.wmwh.com.payments.billing.BillingManager;
import droids.wmwh.com.payments.pending.PendingPaymentsActivity;
import io.realm.Realm;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    /**
     * One static server per class loader, shared with other tests, so state such as the offline
     * flag must be put back after use.
     */
    private static BackendStandIn backend;
    /**
     * A single thread, so Room calls run one after another; the worker also gets it as its
     * background executor.
     */
    private final ExecutorService bg = Executors.newSingleThreadExecutor();

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.start();
    }

    // Room refuses queries on the main thread.
    private <T> T onBg(Callable<T> call) throws Exception {
        // get blocks until the call ends, and a failure inside comes back wrapped in
        // ExecutionException.
        return bg.submit(call).get();
    }

    private OrderDao dao() {
        return DatabaseHolder.INSTANCE.getDatabase().getDao();
    }

    private void insert(String id) throws Exception {
        Order order = new Order();
        // Uses the same userNumberId 7 and product as storeRealmOrder, so the Room row and the
        // Realm record describe the same order.
        order.orderId = id;
        order.setProductId("sub_month");
        order.setTransactionToken("token-" + id);
        order.setUserNumberId(7);
        // The lambda returns null only to fit Callable.
        onBg(() -> { dao().insertOrder(order); return null; });
    }

    private boolean stored(String id) throws Exception {
        return onBg(() -> dao().findOrder(id)) != null;
    }

    private boolean sent(String id) {
        // transactions returns a copy, so this reads a snapshot of what the server has recorded so
        // far.
        return backend.transactions().stream().anyMatch(t -> id.equals(t.get("orderId")));
    }

    private void storeRealmOrder(String id) {
        String json = "{\"orderId\":\"" + id + "\",\"userNumberId\":7,\"productId\":\"sub_month\"}";
        // Gson fills the RealmOrder from the three listed fields only, and the insert runs inside
        // a Realm write transaction on the test thread.
        Realm.getDefaultInstance().executeTransaction(r -> r.insert(new Gson().fromJson(json, RealmOrder.class)));
    }

    private void chooseFromRowMenu(PendingPaymentsActivity activity, int row, int item) {
        RecyclerView list = activity.findViewById(R.id.payments_list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must already be on screen.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.menu_item).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The row menu is read as the latest popup window, whose content view is a ListView; item
        // is the position in that list.
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, item, 0);
    }

    @Test
    public void pendingPaymentsListEmailsResendsAndDeletes() throws Exception {
        // WorkManager's CONNECTED constraint wants a validated network; Robolectric's is not.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Robolectric.setupContentProvider(InitializationProvider.class); // WorkManager, as the manifest starts it
        insert("order-1");
        storeRealmOrder("order-1");
        storeRealmOrder("order-2");
        PendingPaymentsActivity activity = Robolectric.buildActivity(PendingPaymentsActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.payments_list).getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.payments_list);
        // Two rows match the two Realm orders, although Room holds only order-1 at this point.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view_payments).getVisibility());

        // Menu positions as this test uses them: 0 emails support, 1 deletes after a confirmation
        // dialog, 2 resends to the server.
        chooseFromRowMenu(activity, 0, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, and the email intent itself is inside it as
        // EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@service.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("order-1"));

        chooseFromRowMenu(activity, 0, 2);
        assertEquals(activity.getString(R.string.resending_payment_to_server), ShadowToast.getTextOfLatestToast());
        // The resend completes in the background: the server records the order first, and the Room
        // row is then expected to vanish.
        waitFor(() -> sent("order-1"));
        // The DAO call can throw checked exceptions, which a BooleanSupplier cannot, so they are
        // rethrown as AssertionError.
        waitFor(() -> { try { return !stored("order-1"); } catch (Exception e) { throw new AssertionError(e); } });

        // order-2 gets a Room row only now, so the delete below has a row to remove.
        insert("order-2");
        chooseFromRowMenu(activity, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> { try { return !stored("order-2"); } catch (Exception e) { throw new AssertionError(e); } });
        // Deleting must remove the Room row without posting any transaction to the server.
        assertFalse(sent("order-2"));
    }

    @Test
    public void emptyViewWhenNoOrders() {
        PendingPaymentsActivity activity = Robolectric.buildActivity(PendingPaymentsActivity.class).setup().get();
        // A condition that is already true makes waitFor idle the main looper once and return.
        waitFor(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view_payments).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.payments_list).getVisibility());
    }

    private Result runWorker(Data input) throws Exception {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, bg, null, null, null, null);
        AddSubscriptionWorker worker = new AddSubscriptionWorker(RuntimeEnvironment.getApplication(), params);
        // doWork runs on bg because the worker looks up the order, and Room refuses queries on the
        // main thread.
        return onBg(worker::doWork);
    }

    @Test
    public void workerFailsWithoutInputOrOrderAndRetriesWhenTheServerFails() throws Exception {
        Data.Builder input = new Data.Builder().putString("orderId", "order-3");
        // These three calls cover a missing productId, a missing orderId, and both present with no
        // stored order. Each is expected to end in failure, not retry.
        assertEquals(Result.failure(), runWorker(input.build()));
        assertEquals(Result.failure(), runWorker(new Data.Builder().putString("productId", "sub_month").build()));
        input.putString("productId", "sub_month");
        assertEquals(Result.failure(), runWorker(input.build()));

        insert("order-3");
        // While offline the server drops each connection at once, so the worker gets no answer and
        // is expected to ask for a retry.
        backend.setOffline(true);
        try {
            assertEquals(Result.retry(), runWorker(input.build()));
        } finally {
            // Restored in finally because the server is shared; leaving it offline would make
            // later tests fail.
            backend.setOffline(false);
        }
        // After a retry the order must still be in Room and must not have reached the server.
        assertTrue(stored("order-3"));
        assertFalse(sent("order-3"));
    }

    @Test
    public void billingAnswersUnpaid() {
        // Built from only the application and a null second argument, BillingManager is expected
        // to report no purchase.
        assertFalse(new BillingManager(RuntimeEnvironment.getApplication(), null).isPurchased("sub_month"));
    }
}
