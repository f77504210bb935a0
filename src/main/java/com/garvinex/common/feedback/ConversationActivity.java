/*
 * onCreate builds the screen, binds a ReplyAdapter to the default conversation from FeedbackAgent,
 * and then calls sync. The sync result goes to a ReplySyncListener. The fields are
 * package-private, and this activity is passed to the header, send and sync listeners.
 */
package com.garvinex.common.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**
 * The feedback conversation: the messages exchanged so far, a header that opens the contact
 * screen, and an input to send a new message.
 */
public class ConversationActivity extends Activity {
    Conversation conversation;
    ReplyAdapter adapter;
    EditText replyInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.umeng_fb_activity_conversation);
        conversation = new FeedbackAgent(this).getDefaultConversation();
        ListView replyList = (ListView) findViewById(ViewIds.umeng_fb_reply_list);
        replyInput = (EditText) findViewById(ViewIds.umeng_fb_reply_content);
        Button sendButton = (Button) findViewById(ViewIds.umeng_fb_send);

        // Inflated against the list for its layout params but not attached. addHeaderView attaches
        // it.
        View header = getLayoutInflater().inflate(LayoutIds.umeng_fb_list_header, replyList, false);
        header.setOnClickListener(new ContactHeaderClickListener(this));
        // The header is added before setAdapter, which older Android versions require.
        replyList.addHeaderView(header);
        adapter = new ReplyAdapter(this, conversation);
        replyList.setAdapter(adapter);
        sendButton.setOnClickListener(new SendReplyClickListener(this));
        // The adapter starts with no replies, so the list shows only the header until the adapter
        // is refreshed.
        sync();
    }

    /**
     * Brings the conversation up to date and shows it.
     */
    final void sync() {
        conversation.sync(new ReplySyncListener(this));
    }
}
