/*
 * Tests the item search screen opened for an order: typed suggestions with paging, the search-key
 * grid and its count, the item sheet, and adding, counting, re-uniting and removing order lines.
 * Each test gets a fresh shop API server and a login, opens the screen with a String order id, and
 * drives it through the view helpers below. Every helper that acts idles the main looper so posted
 * UI work runs before the next check, and ShopApi.await is used wherever a server reply must land
 * first. Cart effects are checked twice: in the on-screen quantity and directly in the server's
 * JSON state through line().
 */
package com.aldetra.captaindokanjomla.features.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import adapters.SuggestionAdapter;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.features.orderInfo.view.OrderInfoActivity;
import com.aldetra.captaindokanjomla.features.search.view.SearchActivity;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApiServer;

/** Searching the catalogue from an order and adding, changing and removing its lines. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The server of the current test, kept so tests can make endpoints unreachable and read its
     * state and last request headers.
     */
    private ShopApiServer api;

    @Before
    public void setUp() throws Exception {
        api = ShopApi.fresh();
        ShopApi.logIn(false);
    }

    private static SearchActivity open(String orderId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class)
                .putExtra("com.aldetra.captaindokanjomla.ORDER_ID", orderId);
        // setup() runs the activity through create, start and resume, so its views are ready on
        // return.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static void type(SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText_search)).setText(text);
        // Idling runs what the text change posted to the main thread, such as starting a
        // suggestion request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text and waits for suggestions of it. */
    private static void suggest(SearchActivity activity, String text) throws Exception {
        type(activity, text);
        // The lowercased name of the first suggestion must contain the text, so stale suggestions
        // from an earlier query do not end the wait; the text itself is not lowercased, so callers
        // pass lowercase text.
        ShopApi.await(() -> rows(activity, R.id.recyclerView_search_suggestion) > 0
                && ((SuggestionAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView_search_suggestion))
                .getAdapter()).getItems().get(0).getName().toLowerCase().contains(text));
    }

    /** Types the text, waits for its suggestions, then presses the keyboard's search key. */
    private static RecyclerView search(SearchActivity activity, String text) throws Exception {
        suggest(activity, text);
        return press(activity);
    }

    private static RecyclerView press(SearchActivity activity) {
        ((EditText) activity.findViewById(R.id.editText_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recyclerView_items);
    }

    private static int rows(SearchActivity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // A list whose adapter is not set yet counts as empty, so waits can poll it before the
        // first reply.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling make the list lay out a holder for the position; for a row that was
        // never laid out findViewHolderForAdapterPosition returns null and the .itemView access
        // would throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the first suggestion for the text and waits for the item sheet. */
    private static Dialog sheet(SearchActivity activity, String text) throws Exception {
        suggest(activity, text);
        // The dialog shown before the tap is remembered, so the wait ends only on a new sheet, not
        // on one left from an earlier tap.
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        row(activity.findViewById(R.id.recyclerView_search_suggestion), 0).performClick();
        ShopApi.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // Idle once more so the new sheet fills its views before callers read them.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static View view(Object parent, int id) {
        // Dialog and View both have findViewById but share no type declaring it, so the parent is
        // dispatched by its runtime class.
        return parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
    }

    private static String text(Object parent, int id) {
        return ((TextView) view(parent, id)).getText().toString();
    }

    private static boolean visible(Object parent, int id) {
        return view(parent, id).getVisibility() == View.VISIBLE;
    }

    /** The order's line for the item, or null. */
    private JsonObject line(int orderId, int itemId) {
        // Searches the server's JSON state: orders by id, then that order's items by itemId; null
        // means the order or its line is absent, which tests use to confirm a removal.
        for (JsonElement order : api.state().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("id").getAsInt() == orderId) {
                for (JsonElement line : order.getAsJsonObject().getAsJsonArray("items")) {
                    if (line.getAsJsonObject().get("itemId").getAsInt() == itemId) {
                        return line.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static void click(Object parent, int id) {
        view(parent, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void titleShowsTheOrderNumber() {
        SearchActivity activity = open("1001");
        // The title is the order-number string, one space, then the id.
        assertEquals(activity.getString(R.string.text_order_no) + " 1001", text(activity.getWindow().getDecorView(), R.id.textView_screen_name));
    }

    @Test
    public void typingListsSuggestionsAndPagesAtTheEnd() throws Exception {
        SearchActivity activity = open("1001");
        type(activity, "JU");
        // Two characters send no search request, so no headers are recorded; the third character
        // does.
        assertNull(api.lastHeaders("team/searchItems"));
        type(activity, "JUI");
        // "JUI" is uppercase, so this waits on the row count instead of suggest(), whose name
        // check needs lowercase text; a first page holds 50 rows.
        ShopApi.await(() -> rows(activity, R.id.recyclerView_search_suggestion) == 50);
        assertTrue(visible(activity.getWindow().getDecorView(), R.id.recyclerView_search_suggestion));
        RecyclerView list = activity.findViewById(R.id.recyclerView_search_suggestion);
        list.scrollToPosition(49);
        // Scrolling to the last of the 50 rows loads the next page, which here adds exactly one
        // row, making 51.
        ShopApi.await(() -> rows(activity, R.id.recyclerView_search_suggestion) == 51);
        assertEquals("Lime juice 1.5L", text(row(list, 50), R.id.textView_item_title));

        type(activity, "ju");
        // Dropping back to two characters hides the suggestion list.
        assertEquals(View.GONE, list.getVisibility());
    }
    @Test
    public void searchKeyShowsTheGridWithItsCountOrTheNoResultText() throws Exception {
        SearchActivity activity = open("1001");
        RecyclerView grid = search(activity, "milk");
        View screen = activity.getWindow().getDecorView();
        assertTrue(visible(screen, R.id.linearLayout_search_result));
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView_search_suggestion).getVisibility());
        assertEquals("1", text(screen, R.id.textView_result_no));
        assertEquals("Fresh milk", text(row(grid, 0), R.id.textView_item_name));

        type(activity, "zzz");
        // The no-result text appears from the empty suggestion reply alone, before the search key
        // is pressed.
        ShopApi.await(() -> visible(screen, R.id.textView_no_result));
        press(activity);
        ShopApi.await(() -> visible(screen, R.id.linearLayout_search_result));
        // Pressing the key on an empty query still shows the result layout, with a count of 0.
        assertEquals("0", text(screen, R.id.textView_result_no));
        assertTrue(visible(screen, R.id.textView_no_result));
    }

    @Test
    public void tappingASuggestionOpensTheItemSheet() throws Exception {
        SearchActivity activity = open("1001");
        Dialog sheet = sheet(activity, "rice");
        assertEquals("Basmati rice", text(sheet, R.id.textView_item_name));
        // The slider holds one photo for this item.
        assertEquals(1, ((CardSliderViewPager) sheet.findViewById(R.id.cardSliderViewPager)).getAdapter().getItemCount());
        TextView oldPrice = sheet.findViewById(R.id.textView_old_price);
        assertEquals("52.0 SAR", oldPrice.getText().toString());
        // The old price is drawn with the strike-through paint flag; the new price beside it is
        // the one charged.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("47.5 SAR", text(sheet, R.id.textView_new_price));
        assertEquals("2028-03-01", text(sheet, R.id.textView_expiry_date));
        assertEquals("Five kilograms", text(sheet, R.id.textView_item_detail));
        assertEquals("Bag 5kg", text(sheet, R.id.textView_item_unit));
        // The unit spinner offers two units for this item.
        assertEquals(2, ((Spinner) sheet.findViewById(R.id.spinner_unit)).getAdapter().getCount());

        click(sheet, R.id.imageView_expand_photo);
        // The expand icon shows the photo in a DialogFragment found by its tag.
        DialogFragment preview = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PreviewImageFragment");
        assertTrue(preview.getDialog().isShowing());
    }

    @Test
    public void addingFromACardOrTheSheetPutsTheItemInTheOrder() throws Exception {
        SearchActivity activity = open("1001");
        View card = row(search(activity, "dates"), 0);
        click(card, R.id.button_add_to_cart);
        // Both conditions are needed: the line must reach the server and the card must show a
        // quantity of 1.
        ShopApi.await(() -> line(1001, 104) != null && "1".equals(text(card, R.id.textView_quantity)));
        assertTrue(visible(card, R.id.relativeLayout_quantity));
        // The Arabic message is the toast shown after a successful add.
        assertEquals("تمت إضافة الصنف", ShadowToast.getTextOfLatestToast());

        Dialog sheet = sheet(activity, "rice");
        click(sheet, R.id.button_add_to_cart);
        ShopApi.await(() -> line(1001, 103) != null && "1".equals(text(sheet, R.id.textView_quantity)));
        assertTrue(visible(sheet, R.id.relativeLayout_quantity));
        // A fresh add makes a line whose itemCount is 1.
        assertEquals(1, line(1001, 103).get("itemCount").getAsInt());

        Intent details = new Intent(ApplicationProvider.getApplicationContext(), OrderInfoActivity.class)
                .putExtra("com.aldetra.captaindokanjomla.ORDER_ID", 1001);
        OrderInfoActivity order = Robolectric.buildActivity(OrderInfoActivity.class, details).setup().get();
        RecyclerView items = order.findViewById(R.id.recyclerView_order_items);
        // The order screen takes the id as an int extra; its list must reach 4 lines, which
        // include both added items.
        ShopApi.await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 4);
        // The rice line, added last, is the one at position 3.
        assertEquals("Basmati rice", text(row(items, 3), R.id.textView_item_name));
    }

    @Test
    public void plusAndMinusChangeTheCountAndMinusAtOneRemovesTheLine() throws Exception {
        SearchActivity activity = open("1001");
        View card = row(search(activity, "dates"), 0);
        click(card, R.id.button_add_to_cart);
        ShopApi.await(() -> line(1001, 104) != null && "1".equals(text(card, R.id.textView_quantity)));
        click(card, R.id.imageView_increase);
        ShopApi.await(() -> "2".equals(text(card, R.id.textView_quantity)));
        // Each step is checked against the server's itemCount as well as the card's quantity.
        assertEquals(2, line(1001, 104).get("itemCount").getAsInt());
        click(card, R.id.imageView_reduce);
        ShopApi.await(() -> "1".equals(text(card, R.id.textView_quantity)));
        assertEquals(1, line(1001, 104).get("itemCount").getAsInt());
        click(card, R.id.imageView_reduce);
        // Minus at 1 deletes the line from the server instead of leaving a zero count, and the
        // card falls back to quantity 0.
        ShopApi.await(() -> line(1001, 104) == null && "0".equals(text(card, R.id.textView_quantity)));
        assertTrue(visible(card, R.id.button_add_to_cart));
        // The Arabic message is the toast shown after a removal.
        assertEquals("تم حذف الصنف", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingTheUnitOfAnItemInTheCartUpdatesItsLine() throws Exception {
        SearchActivity activity = open("1001");
        Dialog sheet = sheet(activity, "milk");
        // Milk is already in order 1001 with a count of 2, so the sheet opens on that quantity.
        assertEquals("2", text(sheet, R.id.textView_quantity));
        ((Spinner) sheet.findViewById(R.id.spinner_unit)).setSelection(1);
        // Selecting spinner position 1 moves the existing line to unit id 2.
        ShopApi.await(() -> line(1001, 101).get("unitId").getAsInt() == 2);
        // The count of 2 is kept across the unit change, while the sheet's unit label and both
        // prices switch to the box unit.
        assertEquals(2, line(1001, 101).get("itemCount").getAsInt());
        assertEquals("Box of 12", text(sheet, R.id.textView_item_unit));
        assertEquals("75.0 SAR", text(sheet, R.id.textView_old_price));
        assertEquals("70.0 SAR", text(sheet, R.id.textView_new_price));
    }

    @Test
    public void backLeavesTheScreen() {
        SearchActivity activity = open("1001");
        activity.findViewById(R.id.imageView_back_navigation).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardOpensTheSheetAndItsSpinnerMovesTheLineToTheOtherUnit() throws Exception {
        SearchActivity activity = open("1001");
        View card = row(search(activity, "milk"), 0);
        assertEquals("2", text(card, R.id.textView_quantity));
        assertTrue(visible(card, R.id.relativeLayout_quantity));
        ((Spinner) card.findViewById(R.id.spinner_unit)).setSelection(1);
        // The card's own spinner changes the same server line as the sheet's does.
        ShopApi.await(() -> line(1001, 101).get("unitId").getAsInt() == 2);
        assertEquals("70.0 SAR", text(card, R.id.textView_new_price));

        card.performClick();
        // No dialog has been shown yet in this test, so any dialog means the card's sheet.
        ShopApi.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet opens on the unit chosen on the card.
        assertEquals("Box of 12", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.textView_item_unit));
    }

    @Test
    public void sheetMinusAtOneRemovesTheLineAndTheAddButtonAddsItAgain() throws Exception {
        SearchActivity activity = open("1001");
        Dialog sheet = sheet(activity, "rice");
        click(sheet, R.id.button_add_to_cart);
        ShopApi.await(() -> line(1001, 103) != null && "1".equals(text(sheet, R.id.textView_quantity)));
        click(sheet, R.id.imageView_reduce);
        ShopApi.await(() -> line(1001, 103) == null && "0".equals(text(sheet, R.id.textView_quantity)));
        assertTrue(visible(sheet, R.id.button_add_to_cart));
        click(sheet, R.id.button_add_to_cart);
        ShopApi.await(() -> line(1001, 103) != null && "1".equals(text(sheet, R.id.textView_quantity)));
    }

    @Test
    public void refusalsAndLostConnectionsAreShown() throws Exception {
        // Order 999 is used here for a refused add.
        SearchActivity activity = open("999");
        Dialog sheet = sheet(activity, "rice");
        click(sheet, R.id.button_add_to_cart);
        // The server refuses the add with the Arabic message, and the add button stays in place.
        ShopApi.await(() -> "الصنف غير موجود في الطلب".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(visible(sheet, R.id.button_add_to_cart));

        api.setUnreachable("team/searchItems", true);
        type(activity, "dates");
        // When a search request fails, a network message is shown and the suggestion list stays
        // hidden.
        ShopApi.await(() -> activity.getString(R.string.msg_check_network_connection).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView_search_suggestion).getVisibility());
    }
    @Test
    public void gridCountsEveryLoadedRowAfterPaging() throws Exception {
        SearchActivity activity = open("1001");
        type(activity, "jui");
        ShopApi.await(() -> rows(activity, R.id.recyclerView_search_suggestion) == 50);
        ((RecyclerView) activity.findViewById(R.id.recyclerView_search_suggestion)).scrollToPosition(49);
        ShopApi.await(() -> rows(activity, R.id.recyclerView_search_suggestion) == 51);
        // The grid takes every suggestion row loaded so far, both pages, and its count shows all
        // 51.
        assertEquals(51, press(activity).getAdapter().getItemCount());
        assertEquals("51", text(activity.getWindow().getDecorView(), R.id.textView_result_no));

        type(activity, "juice");
        ShopApi.await(() -> rows(activity, R.id.recyclerView_search_suggestion) == 50);
        // After a new query the grid starts again from the first page of 50.
        RecyclerView grid = press(activity);
        assertEquals("50", text(activity.getWindow().getDecorView(), R.id.textView_result_no));
        grid.scrollToPosition(49);
        // Scrolling the grid itself to its last row also loads the next page, and the count
        // follows to 51.
        ShopApi.await(() -> rows(activity, R.id.recyclerView_items) == 51);
        assertEquals("51", text(activity.getWindow().getDecorView(), R.id.textView_result_no));

        // A cart change from a card's sheet reloads the grid from its first page, replacing it.
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        row(grid, 0).performClick();
        ShopApi.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        Dialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        click(sheet, R.id.button_add_to_cart);
        ShopApi.await(() -> "1".equals(text(sheet, R.id.textView_quantity)));
        // The headers are taken after the add is confirmed and compared by reference, so the wait
        // below needs a search request made after this point.
        Object searched = api.lastHeaders("team/searchItems");
        sheet.cancel();
        // Back to 50 rows means the reload replaced the two loaded pages with the first page only.
        ShopApi.await(() -> api.lastHeaders("team/searchItems") != searched && rows(activity, R.id.recyclerView_items) == 50);
    }
}
