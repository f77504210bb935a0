/*
 * Walks the feedback screens in one test. Text typed in ConversationActivity is sent, then checked
 * in the FeedbackAgent's default conversation and in the reply list. The list's header then opens
 * ContactActivity. The contact saved there is read back through a new FeedbackAgent. The intent
 * started from the header is reused to build the contact activity, so it receives the same extras
 * the app passes.
 */
package com.garvinex.common.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drarivo.wallpaper.AppTestBase;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Feedback: sending a message in the conversation, then leaving a contact on the contact
 * screen its header opens.
 */
public class FeedbackJobsTest extends AppTestBase {

    @Test
    public void sendFeedbackThenSaveTheContact() {
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ((EditText) conversation.findViewById(ViewIds.umeng_fb_reply_content)).setText("  换壁纸太慢了  ");
        // The padding spaces around the typed text check that the sent reply is stored trimmed.
        conversation.findViewById(ViewIds.umeng_fb_send).performClick();

        List<Reply> replies = new FeedbackAgent(conversation).getDefaultConversation().getReplyList();
        assertEquals("换壁纸太慢了", replies.get(replies.size() - 1).getContent());
        ListView list = conversation.findViewById(ViewIds.umeng_fb_reply_list);
        // The adapter must count every reply plus the header rows, so the new reply has to be in
        // the list.
        assertEquals(replies.size() + list.getHeaderViewsCount(), list.getAdapter().getCount());
        // The input is expected to be cleared after a send.
        assertEquals("", ((EditText) conversation.findViewById(ViewIds.umeng_fb_reply_content)).getText().toString());

        // Child 0 is the header row that opens the contact screen.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(conversation).getNextStartedActivity();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, started).setup().get();
        ((EditText) contact.findViewById(ViewIds.umeng_fb_contact_info)).setText("qq 12345");
        contact.findViewById(ViewIds.umeng_fb_save).performClick();

        // The contact is stored under the "plain" key of the user info's contact map.
        assertEquals("qq 12345", new FeedbackAgent(contact).getUserInfo().getContact().get("plain"));
        // Saving also finishes the contact activity.
        assertTrue(contact.isFinishing());
    }
}
