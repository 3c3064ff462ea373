/*
 * Checks that the mobile date selector copies dates, times and methods into a map, and shows a tip
 * for missing or reversed values.
 */
package kd.wtc.wtbs.formplugin.web.mobile;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import runner.FormRunner;

class DateSelCustomUtilTest {

    @Test
    void copiesDatesTimesAndTypesAndChecksThem() throws Exception {
        String out = String.join("\n", FormRunner.run(Path.of("scenarios", "mobile_datesel.json")));
        // Each date joins day and time, the times also appear alone as startdatestr and
        // enddatestr, and both methods are 3.
        assertTrue(out.contains("filled=true map={startdate=2026-12-01 09:30, enddate=2026-12-02 18:00, startdatestr=09:30,"
                + " enddatestr=18:00, startmethod=3, endmethod=3}"), out);
        assertTrue(out.contains("tip 请填写自选时间。\n> dateSel filled=false"), out);
        assertTrue(out.contains("tip 请选择完整的日期及时间。\n> dateSel tipShown=true"), out);
    }

    @Test
    void typedStartAfterEndShowsTheTip() throws Exception {
        String out = String.join("\n", FormRunner.run(Path.of("scenarios", "mobile_datesel_reversed.json")));
        assertTrue(out.contains("tip 结束时间不能早于开始时间，请重新选择。\n> dateSel tipShown=true"), out);
    }
}
