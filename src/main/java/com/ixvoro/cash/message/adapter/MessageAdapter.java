package com.ixvoro.cash.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.MessageBean;
import com.ixvoro.cash.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds MessageBean items to rows that show a title, a formatted time and an unread dot. Row views
 * are reused through a ViewHolder stored in each row's tag. setMessages keeps the caller's list
 * object itself, so the activity can change read flags in place and only needs to call
 * notifyDataSetChanged.
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;

    private List<MessageBean> messages;

    private LayoutInflater inflater;

    public MessageAdapter(Context context) {

        this.context = context;

        // Starting with an empty list lets getCount return 0 before any setMessages call.
        messages = new ArrayList<>();

        inflater = LayoutInflater.from(context);
    }

    public void setMessages(List<MessageBean> messages) {

        this.messages = messages;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return messages.size();
    }

    @Override
    public Object getItem(int position) {

        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is just the position, so an item's id changes if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (messages.size() == 0) {

            return null;
        }

        ViewHolder viewHolder;

        // A null convertView means there is no row to recycle, so one is inflated and its three
        // views are cached in the tag. Otherwise the cached holder is reused, which skips repeated
        // findViewById calls.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_message, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);

            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);

            viewHolder.dotView = (TextView) convertView.findViewById(R.id.dot_message);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.titleView.setText(messages.get(position).getTitle());

        viewHolder.timeView.setText(DateUtils.formatDateString(messages.get(position).getTime()));

        if (messages.get(position).isRead()) {

            // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
            // between read and unread.
            viewHolder.dotView.setVisibility(View.INVISIBLE);
        } else {

            viewHolder.dotView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {

        private TextView titleView;

        private TextView timeView;

        private TextView dotView;
    }
}
