/*
 * The adapter holds its own list reference, empty at first. Only refresh swaps in the
 * conversation's reply list and notifies the ListView. Each row is a single TextView, reused when
 * one is passed in, showing the reply text on a bubble background chosen by the reply's class.
 */
package com.garvinex.common.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the replies of the conversation: the developers' in left bubbles, the user's in right
 * ones.
 */
class ReplyAdapter extends BaseAdapter {
    private final Context context;
    private final Conversation conversation;
    /**
     * Starts empty so that getCount works before the first refresh.
     */
    private List<Reply> replies = new ArrayList<Reply>();

    ReplyAdapter(Context context, Conversation conversation) {
        this.context = context;
        this.conversation = conversation;
    }

    /**
     * Reloads the replies from the conversation.
     */
    void refresh() {
        // Replaces the list, then notifies so the ListView redraws with the new count.
        replies = conversation.getReplyList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a reply across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are cast straight to TextView, so the item layout's root must be a
        // TextView.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(context).inflate(LayoutIds.umeng_fb_list_item, parent, false);
        }
        Reply reply = replies.get(position);
        view.setText(reply.getContent());
        // DevReply instances get the left background and every other reply gets the right one.
        view.setBackgroundResource(reply instanceof DevReply ? DrawableIds.umeng_fb_reply_left_bg
                : DrawableIds.umeng_fb_reply_right_bg);
        return view;
    }
}
