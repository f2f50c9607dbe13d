package app.util.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util.CommonUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The page trace that BaseTraceActivity sends through CommonUtils on resume and on pause, as the
 * uploaded records (AuthClient.Record) log it under "XMTrace".
 */
@RunWith(RobolectricTestRunner.class)
public class PageTraceTest {

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    @Test
    public void viewAndExitOfAPageCarryTheirOwnIdsAndThePageParams() {
        // What TraceConst.PageMateId.PAGE_SUBJECT.toTracePage() gives: view id, name, exit id.
        TraceParams page = new TraceParams(38266, "page_subject", 38267);
        page.addParam("pageVal", "42");

        CommonUtils.sendEventsWithTag(page.toList());
        CommonUtils.sendEvents(page.toList());

        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("XMTrace");
        assertEquals(2, sent.size());
        String view = sent.get(0).msg;
        String exit = sent.get(1).msg;
        assertTrue(view, view.startsWith("pageview 38266 "));
        assertTrue(view, view.contains("currPage=page_subject"));
        assertTrue(view, view.contains("pageVal=42"));
        assertTrue(exit, exit.startsWith("pageExit 38267 "));
        assertTrue(exit, exit.contains("pageVal=42"));
    }

    @Test
    public void aPageWithoutIdsSendsNothing() {
        // PAGE_TODO and the competition pages have view id 0, so exit id 0 too.
        TraceParams page = new TraceParams(0, "page_competition_room", 0);

        CommonUtils.sendEventsWithTag(page.toList());
        CommonUtils.sendEvents(page.toList());

        assertTrue(ShadowLog.getLogsForTag("XMTrace").isEmpty());
    }
}
