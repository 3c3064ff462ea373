/*
 * Checks how the base bill control plugin handles the summary panel and the audit page, through
 * scenario output.
 */
package kd.wtc.wtbs.formplugin.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import runner.FormRunner;

class WTCBaseBillControlPluginTest {

    @Test
    void approvalParentHidesAuditAndCachedSummaryFollowsStatus() throws Exception {
        List<String> out = FormRunner.run(Path.of("scenarios/summary_approval.json"));
        // Under an approval parent the audit page is hidden; a list parent leaves it visible.
        assertTrue(out.contains("[p1] visible false [auditpage]"));
        assertTrue(out.stream().anyMatch(l -> l.contains("params={summary=出差单  单据编号：B001  单据状态：暂存}")));
        // With a cached summary page, a status change is written to page1's model as the raw value
        // B and then pushed via sendFormAction.
        assertTrue(out.contains("[page1] model billstatus = \"B\""));
        assertTrue(out.contains("[p1] sendFormAction page1"));
        assertFalse(FormRunner.run(Path.of("scenarios/summary_list.json")).contains("[p1] visible false [auditpage]"));
    }

    @Test
    void withoutCachedSummaryOnlySuccessfulOperationRebuildsIt() throws Exception {
        List<String> out = FormRunner.run(Path.of("scenarios/summary_nocache.json"));
        assertEquals(1, out.stream().filter(l -> l.contains("showForm")).count());
        // The page id is cached only after the last submit, so the summary is built once, on the
        // successful operation.
        assertTrue(out.indexOf("[p1] cache summaryPageId = page1") > out.lastIndexOf("> operation submit option={}"));
    }
}
