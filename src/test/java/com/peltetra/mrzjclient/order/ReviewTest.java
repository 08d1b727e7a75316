/*
 * Drives reviewing an order through Robolectric screens backed by the test server's store. fill
 * opens the review screen from an order detail, checks the tag grids, taps one tag in each, sets
 * two ratings and a text, and parks the screen in a static field. submit taps the title bar's
 * right text on that parked screen, and review also waits for the screen to finish and hands its
 * result code back to the detail. The tests then check the stored order, the detail's reload, the
 * beautician's review list, the refusal of a second review and the screen that reads a review
 * back.
 */
package com.peltetra.mrzjclient.order;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.view.TitleBar;
import com.peltetra.mrzjclient.common.view.pulltorefresh.PullToRefreshListView;
import com.peltetra.mrzjclient.module.home.EvaluateListActivity;
import com.peltetra.mrzjclient.module.order.BeautyEvaluteActivity;
import com.peltetra.mrzjclient.module.order.OrderDetialActivity;
import com.peltetra.mrzjclient.module.order.OrderLookCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import mrzjapi.Store;

import static com.peltetra.mrzjclient.order.OrderDetailTest.openDetail;
import static com.peltetra.mrzjclient.order.OrderDetailTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing a done order from its detail, and reading the review. */
public class ReviewTest extends AppTestBase {
    /**
     * Set before each test by logIn, so every order added belongs to the logged-in user.
     */
    private Store.User user;

    @Before
    public void logIn() {
        user = login();
    }

    /** Taps the tag at position of the grid. */
    private static void tapTag(BeautyEvaluteActivity review, int grid, int position) {
        // The tag's own view is taken from the adapter by position and its textview_comment is
        // clicked.
        GridView tags = (GridView) review.findViewById(grid);
        tags.getAdapter().getView(position, null, tags).findViewById(R.id.textview_comment).performClick();
    }

    /** Opens the review from the order's detail and fills it: a satisfied and an unsatisfied tag, 手法 3, 服务礼仪 at its lowest, a text. */
    private static IntentForResult fill(OrderDetialActivity detail, Store.Order order) throws Exception {
        // A done order that has no review yet labels this row 去评价; after a successful review it
        // reads 我的评价.
        assertEquals("去评价", text(detail, R.id.texview_myevaluate));
        detail.findViewById(R.id.re_myevaluate).performClick();
        IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // 102 is the request code the detail starts the review with; the result handed back in
        // review must match this request.
        assertEquals(102, started.requestCode);
        assertEquals(order.orderId, started.intent.getStringExtra("orderNo"));
        BeautyEvaluteActivity review = Robolectric.buildActivity(BeautyEvaluteActivity.class, started.intent).setup().get();
        GridView unsatisfied = (GridView) review.findViewById(R.id.gridview);
        // The tag grids get their adapter only after their tags arrive, so the counts below are
        // read after waiting.
        waitFor(() -> unsatisfied.getAdapter() != null);
        // Four satisfied tags and three unsatisfied ones are expected; tapping 0 here and 1 below
        // gives the two tags readAReview later finds in that order.
        assertEquals(4, ((GridView) review.findViewById(R.id.gridview_ok)).getAdapter().getCount());
        assertEquals(3, unsatisfied.getAdapter().getCount());
        tapTag(review, R.id.gridview_ok, 0);
        tapTag(review, R.id.gridview, 1);
        ((RatingBar) review.findViewById(R.id.rb_skill)).setRating(3);
        ((RatingBar) review.findViewById(R.id.rb_server)).setRating(0);
        ((EditText) review.findViewById(R.id.et_comment)).setText("手法专业，就是来晚了");
        // Kept in a static field so submit can reach the screen; each fill call overwrites it.
        reviewing = review;
        return started;
    }

    private static BeautyEvaluteActivity reviewing;

    private static void submit() {
        ((TitleBar) reviewing.findViewById(R.id.view_titlebar)).getRightTextView().performClick();
    }

    /** Reviews the order from its detail and hands the result back to it. */
    private static BeautyEvaluteActivity review(OrderDetialActivity detail, Store.Order order) throws Exception {
        // fill returns the started request, which review needs to route the result back to the
        // detail.
        IntentForResult started = fill(detail, order);
        BeautyEvaluteActivity review = reviewing;
        submit();
        // Finishing shows the submit went through; the result code is read only after that.
        waitFor(review::isFinishing);
        // Passes the review's result code back with a null data intent, as finishing for a result
        // would; the intent identifies which pending request it answers.
        shadowOf(detail).receiveResult(started.intent, shadowOf(review).getResultCode(), null);
        return review;
    }

    @Test
    public void reviewADoneOrder() throws Exception {
        Store.Order order = Orders.add(server.store, user, 6);
        OrderDetialActivity detail = openDetail(order);
        BeautyEvaluteActivity review = review(detail, order);
        assertEquals("评价成功", toast());
        // 1002 is the result code a successful review sets.
        assertEquals(1002, shadowOf(review).getResultCode());
        assertTrue(order.commented);
        // the detail reloads and tells its list
        waitFor(() -> "我的评价".equals(text(detail, R.id.texview_myevaluate)));
        // After reloading, the detail sets 1001 so the list that opened it can refresh.
        assertEquals(1001, shadowOf(detail).getResultCode());

        // the beautician's reviews show it
        Intent intent = new Intent(app(), EvaluateListActivity.class);
        intent.putExtra("bid", "504");
        intent.putExtra("bName", "赵静");
        EvaluateListActivity reviews = open(EvaluateListActivity.class, intent);
        ListView list = ((PullToRefreshListView) reviews.findViewById(R.id.common_use_belowview)).getRefreshableView();
        // Footer rows are subtracted, so exactly one real review row is awaited.
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 1);
        assertEquals("手法专业，就是来晚了", text(list.getAdapter().getView(0, null, list), R.id.tv_summary));
        // The rating of 3 set in fill is shown as a float, hence 3.0.
        assertEquals("手法：3.0", text(list.getAdapter().getView(0, null, list), R.id.tv_hand));

        // once only: reviewed elsewhere while this screen was open
        Store.Order other = Orders.add(server.store, user, 8);
        // Status 8 is also reviewable: fill asserts the 去评价 label before opening the form.
        fill(openDetail(other), other);
        // Marks the order reviewed on the server after the form was filled, so the submit below is
        // refused by the server.
        other.commented = true;
        submit();
        waitFor(() -> "该订单已评价".equals(toast()));
        // A refused submit only toasts; the screen stays open.
        assertTrue(!reviewing.isFinishing());
    }

    @Test
    public void readAReview() throws Exception {
        Store.Order order = Orders.add(server.store, user, 5);
        // The review is filed under this beautician id instead of the one Orders.add sets.
        order.bid = "602";
        OrderDetialActivity detail = openDetail(order);
        review(detail, order);
        waitFor(() -> "我的评价".equals(text(detail, R.id.texview_myevaluate)));
        // Runs pending main-looper tasks so the row's tap acts on the reloaded detail.
        idle();
        detail.findViewById(R.id.re_myevaluate).performClick();
        OrderLookCommentActivity look = Robolectric.buildActivity(OrderLookCommentActivity.class,
                started(OrderLookCommentActivity.class)).setup().get();
        waitFor(() -> text(look, R.id.tv_comment).length() > 0);
        assertEquals("手法专业，就是来晚了", text(look, R.id.tv_comment));
        // the stars shown: 手法, 服务礼仪, 专业知识
        assertEquals(3, ((RatingBar) look.findViewById(R.id.rb_hand)).getNumStars());
        assertEquals(1, ((RatingBar) look.findViewById(R.id.rb_service_etiquette)).getNumStars());
        assertEquals(5, ((RatingBar) look.findViewById(R.id.rb_professional_knowledge)).getNumStars());
        GridView tags = (GridView) look.findViewById(R.id.gridview);
        // The two tags tapped in fill, satisfied first, then unsatisfied.
        assertEquals(2, tags.getAdapter().getCount());
        assertEquals("准时到达", text(tags.getAdapter().getView(0, null, tags), R.id.textview_comment));
        assertEquals("手法一般", text(tags.getAdapter().getView(1, null, tags), R.id.textview_comment));
    }
}
