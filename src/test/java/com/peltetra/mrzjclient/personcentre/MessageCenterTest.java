/*
 * Puts twelve messages into the logged-in user's list in `server.store` and opens the message
 * centre from row 6 of the personal-centre tab. The test checks that the list pages ten at a time,
 * with a load-more footer counted by the adapter. Tapping the footer loads the last two messages,
 * and the footer's first child then shows the end-of-list text.
 */
package com.peltetra.mrzjclient.personcentre;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.module.personcentre.MessageCenterActivity;

import org.junit.Test;

import java.util.List;

import mrzjapi.Store;

import static org.junit.Assert.assertEquals;

public class MessageCenterTest extends AppTestBase {

    @Test
    public void messagesLoadPageByPage() throws Exception {
        // `messages` returns the stored list itself, so the messages added below are the ones the
        // server serves.
        List<Store.Message> kept = server.store.messages(login().uid);
        for (int i = 1; i <= 12; i++) {
            Store.Message message = new Store.Message();
            message.content = "订单" + i + "已完成";
            message.createTime = "2016-03-" + (10 + i);
            kept.add(message);
        }
        MessageCenterActivity center = MyFragmentTest.openFromRow(6, MessageCenterActivity.class);
        ListView list = (ListView) center.findViewById(R.id.rotate_header_list_view);
        // rows and the load-more footer
        waitFor(() -> list.getAdapter().getCount() == 10 + 1);
        // Position 9 is the tenth message, whose day is built as 10 + 10 = 20.
        View row = list.getAdapter().getView(9, null, list);
        assertEquals("订单10已完成", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2016-03-20", ((TextView) row.findViewById(R.id.tv_createTime)).getText().toString());

        View footer = list.getAdapter().getView(10, null, list);
        footer.performClick();
        // The second page adds messages 11 and 12, giving twelve rows plus the footer.
        waitFor(() -> list.getAdapter().getCount() == 12 + 1);
        assertEquals("订单12已完成", ((TextView) list.getAdapter().getView(11, null, list).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("没有更多了", ((TextView) ((android.view.ViewGroup) footer).getChildAt(0)).getText().toString());
    }
}
