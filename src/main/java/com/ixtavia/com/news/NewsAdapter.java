package com.ixtavia.com.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.database_and_network.model.MessageEntry;
import com.zzwm.whatsmonitor.R;

import java.util.List;

/**
 * One row per message. The list is NewsFragment's own, refilled in place before it calls
 * notifyDataSetChanged.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    private final Context context;
    private final List<MessageEntry> newsItems;

    public NewsAdapter(Context context, List<MessageEntry> newsItems) {
        this.context = context;
        this.newsItems = newsItems;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_item, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        holder.messageTextView.setText(newsItems.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        final TextView messageTextView;

        NewsViewHolder(View itemView) {
            super(itemView);
            messageTextView = itemView.findViewById(R.id.news_message);
        }
    }
}
