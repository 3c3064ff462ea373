/*
 * Runs apply-type scenarios for bills raised for others and for oneself, and checks the joined
 * output text. The cases cover prefilling the attendance file F7, the edit lock kept in
 * wtbs_billlock, and list row filtering. They also cover opening bills and flow charts, and the
 * tips shown when the current user has no person or no file.
 */
package kd.wtc.wtbs.formplugin.web;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import runner.FormRunner;

class WTCApplyTypeTest {

    /**
     * Joining with newlines lets one assertion span consecutive lines, such as an event followed
     * by its cancel line.
     */
    private static String run(String scenario) throws Exception {
        return String.join("\n", FormRunner.run(Path.of("scenarios", scenario + ".json")));
    }

    @Test
    void otherEditPrefillsTheFileValidAtTheRecordDateAndLocksItFromWorkflow() throws Exception {
        String out = run("apply_edit_date");
        // With a record date, the file version valid on that date is chosen, here one ending
        // 2025-06-30; the field is then locked, and person 1001's own files are filtered out of
        // the F7.
        assertTrue(out.contains("model attfilebasef7 = {\"enddate\":\"2025-06-30\""), out);
        assertTrue(out.contains("enable false [attfilebasef7]"), out);
        assertTrue(out.contains("f7 attfilebasef7 filters=[attperson.id != 1001]"), out);
    }

    @Test
    void otherEditWithoutDateTakesTheLatestVersion() throws Exception {
        String out = run("apply_edit_top");
        // Without a date, the latest version, id 3002 starting 2025-07-01, is prefilled and
        // nothing is disabled.
        assertTrue(out.contains("\"id\":3002,\"startdate\":\"2025-07-01\""), out);
        assertFalse(out.contains("enable false"), out);
    }

    @Test
    void editLockIsTakenOnBindRefusedToASecondPageReleasedOnCloseAndSkippedOnView() throws Exception {
        assertTrue(run("apply_edit_lock").contains("store wtbs_billlock + {\"entity\":\"wtam_busitripbill\",\"billid\":504,\"pageid\":\"pageA\""));
        String locked = run("apply_edit_locked");
        // A second page on a locked bill is switched to VIEW and must not release the first page's
        // lock.
        assertTrue(locked.contains("[pageA] status VIEW") && !locked.contains("store wtbs_billlock -"), locked);
        assertTrue(run("apply_edit_release").contains("store wtbs_billlock - "));
        // Replaces every EDIT in the lock scenario with VIEW, so a viewed bill must leave no
        // wtbs_billlock line.
        Path viewing = Files.writeString(Files.createTempFile("apply", ".json"),
                Files.readString(Path.of("scenarios", "apply_edit_lock.json")).replace("EDIT", "VIEW"));
        assertFalse(String.join("\n", FormRunner.run(viewing)).contains("wtbs_billlock"));
    }

    @Test
    void otherListFiltersLevelsOpensBillsAndShowsTheFlowChart() throws Exception {
        String out = run("apply_other_list");
        assertTrue(out.contains("rows=[501, 502, 503, 504, 506, 507]"), out);
        assertTrue(out.contains("show=MainNewTabPage params={billopenfrom=1, applytyperadio=1, attfilebasef7=null, personid=1001"), out);
        assertTrue(out.contains("pk=504 show=null params={billopenfrom=1}"), out);
        // The flow chart link opens wf_flowchart modally for bill 504, and the hyperlink event is
        // then cancelled.
        assertTrue(out.contains("formId=wf_flowchart status=ADDNEW show=Modal params={billId=504}\n> hyperLink viewflowchart cancelled"), out);
        assertTrue(out.contains("hyperLink billno opens bill"), out);
    }

    @Test
    void otherListBoidListAddsANameColumnAndDropsOrgAndDate() throws Exception {
        String out = run("apply_other_list_boids");
        // With a boid list, the name column lists both files as items and defaults, and its F7 is
        // limited to those boids.
        assertTrue(out.contains("[billno, org, attfile.id caption=姓名 items=[3001:Ann, 3002:Bob] defaults=[3001, 3002]]"), out);
        assertTrue(out.contains("filterF7 attfile.id filters=[boid in [3001, 3002]]"), out);
    }

    @Test
    void selfListShowsOwnRowsPresetsTheLatestFileAndHandsFlowChartsToTheTargetBill() throws Exception {
        String out = run("apply_self_list");
        assertTrue(out.contains("rows=[501, 503, 506, 507]"), out);
        assertTrue(out.contains("org.id default=100"), out);
        assertTrue(out.contains("attfilebasef7=3001, personid=1001, attfile=3001, idList=[3011, 3001]"), out);
        assertTrue(out.contains("pk=503 show=null params={applytyperadio=0, billopenfrom=0}"), out);
        // The flow chart opens for target bill 901; a missing target gives the error result, and
        // the last operation carries the BILL_LIST_OP option.
        assertTrue(out.contains("params={billId=901}\n> operation viewflowchart cancelled"), out);
        assertTrue(out.contains("operationResult success=false 目标单据不存在。\n> operation viewflowchart cancelled"), out);
        assertTrue(out.endsWith("> operation viewflowchart option={BILL_LIST_OP=BILL_LIST_OP_TRUE}"), out);
    }

    @Test
    void selfListWithoutPersonOrFileShowsTheTipAndCancels() throws Exception {
        String noPerson = run("apply_self_list_noperson");
        // Without a person, the list filters on id = -1, which matches no row, and the bill open
        // is cancelled.
        assertTrue(noPerson.contains("setFilter filters=[id = -1] rows=[]") && noPerson.endsWith("> showBill cancelled"), noPerson);
        assertTrue(run("apply_self_list_nofile").contains("未创建考勤档案，请先创建考勤档案。\n> showBill cancelled"));
    }
}
