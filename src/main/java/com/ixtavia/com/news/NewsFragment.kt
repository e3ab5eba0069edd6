/*
 * Displays a list of message entries fetched from an ApiService, with a loading dialog, an
 * empty-list message and an error slate with a retry button. newInstance stores the module flag in
 * the arguments. onCreate reads that flag and injects the service, and onCreateView binds the
 * views and hands the shared newsItems list to the adapter. onResume starts a load only when
 * online, and loadNews replaces the contents of newsItems with each result and notifies the
 * adapter. onPause cancels the subscription and closes the dialog, so every return to the
 * foreground starts a new load.
 */
package com.ixtavia.com.news

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.example.ConnectivityHelper
import com.example.database_and_network.model.MessageEntry
import com.example.database_and_network.network.ApiService
import com.example.database_and_network.network.ApiServiceFactory
import com.zzwm.whatsmonitor.R
import java.util.ArrayList
import java.util.Collections
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NewsFragment : Fragment() {

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.empty_text_view)
    lateinit var emptyTextView: TextView

    @BindView(R.id.error_slate)
    lateinit var errorSlate: View

    @BindView(R.id.error_text_view)
    lateinit var errorTextView: TextView
    /**
     * Not bound by ButterKnife; it is looked up by hand in onCreateView.
     */
    lateinit var retryButton: Button

    private val TAG = NewsFragment::class.java.simpleName
    private var adapter: NewsAdapter? = null
    /**
     * The adapter keeps this same list instance, so every load changes its contents in place and
     * then notifies the adapter.
     */
    protected val newsItems: MutableList<MessageEntry> = ArrayList()
    lateinit var rxServerService: ApiService
    var progressDialog: ProgressDialog? = null
    /**
     * Sent to getMessages on every load; it stays false when the fragment has no arguments.
     */
    private var module = false
    /**
     * Holds the latest load only, so refresh and onPause cancel the one still running.
     */
    private var subscription: Subscription? = null


    companion object {
        fun newInstance(module: Boolean): NewsFragment {
            val instance = NewsFragment()
            // Kept in the arguments, so a fragment the framework recreates keeps it.
            instance.arguments = Bundle().apply { putBoolean("module", module) }
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean gives false when the key is missing, and the elvis operator covers arguments
        // that are null.
        module = arguments?.getBoolean("module") ?: false
        // This must run before onResume, because loadNews reads the lateinit rxServerService and
        // would throw if it were not yet set.
        NewsComponent.builder().module(ApiServiceFactory()).build().inject(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.news_fragment, container, false)
        // Binding fills the @BindView fields, which the recycler setup below and every load
        // callback use.
        ButterKnife.bind(this, view)

        retryButton = view.findViewById<Button>(R.id.retry_button)!!
        retryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
               refresh()
            }
        })

        adapter = NewsAdapter(context, newsItems)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter

        return view
    }


    override fun onResume() {
        super.onResume()
        val context: Context = context!!
        if(ConnectivityHelper.isOnline(context)) {
            // The dialog is only created when online; it is closed by onCompleted, by
            // showErrorState or by onPause.
            progressDialog = ProgressDialog.show(context, getString(R.string.loading_text), getString(R.string.get_messages))
            subscription = loadNews()
        }else {
            val text: String = getString(R.string.no_network)
            showErrorState(text)
        }
    }


     fun refresh(){
        // Retry does not check connectivity or show a dialog. An earlier load still running is
        // cancelled, and the new subscription replaces it, so onPause cancels the latest load.
        subscription?.unsubscribe()
        subscription = loadNews()
    }

    private fun loadNews(): Subscription {
        // The request runs on the computation scheduler, and results come back on the main thread
        // because every callback changes views.
        return rxServerService.getMessages(module)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: Subscriber<List<MessageEntry>>() {

                    override fun onNext(response: List<MessageEntry>) =
                        showNews(response)

                    // The visibility choice depends only on this response. For example, an empty
                    // list hides the recycler and shows the empty text, and three entries show the
                    // recycler with those three entries.
                    private fun showNews(response: List<MessageEntry>) {
                        errorSlate.setVisibility(View.GONE)
                        if (response.isEmpty()) {
                            recyclerView.setVisibility(View.GONE)
                            emptyTextView.setVisibility(View.VISIBLE)
                        }else {
                            recyclerView.setVisibility(View.VISIBLE)
                            emptyTextView.setVisibility(View.GONE)
                        }
                        // The response list is sorted in place into the reverse of MessageEntry's
                        // natural order. This needs a mutable list with Comparable elements, or
                        // the sort throws.
                        Collections.sort(response, Collections.reverseOrder())
                        // Clear and addAll keep the list reference the adapter holds. Assigning a
                        // new list would leave the adapter showing old data.
                        newsItems.clear()
                        newsItems.addAll(response)
                        adapter!!.notifyDataSetChanged()
                    }

                    // The error slate replaces both the list and the empty text. Its retry button
                    // calls refresh.
                    override fun onError(e: Throwable) {
                        var text = getString(R.string.news_error)
                        showErrorState(text)
                        Log.d(TAG, "Server error. Could not get the news")
                    }

                    override fun onCompleted() {
                        Log.d(TAG, "Successfully getting the new from the server!")
                        // No dialog exists when the first load was skipped for lack of network
                        progressDialog?.dismiss()
                    }

                }
        )
    }


    /**
     * The dialog is dismissed only when it exists and is showing, so this works both for offline
     * starts and for failed loads.
     */
    private fun showErrorState(text: String) {
        recyclerView.setVisibility(View.GONE)
        emptyTextView.setVisibility(View.GONE)
        errorSlate.setVisibility(View.VISIBLE)
        errorTextView.text = text
        val dialog: ProgressDialog? = progressDialog
        if (dialog != null) {
            if (dialog.isShowing() == true) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Unsubscribing stops callbacks from touching views while paused, so the dialog they would
     * have closed is closed here; onResume starts a fresh load with a new dialog.
     */
    override fun onPause() {
        super.onPause()

        // Cancelling here stops any later callback from touching views while the fragment is
        // paused.
        subscription?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
        progressDialog?.dismiss()

    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
