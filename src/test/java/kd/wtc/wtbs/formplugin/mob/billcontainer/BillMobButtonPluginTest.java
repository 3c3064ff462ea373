/*
 * Checks which toolbar buttons the mobile bill plugin hides for each bill status.
 */
package kd.wtc.wtbs.formplugin.mob.billcontainer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import runner.FormRunner;

class BillMobButtonPluginTest {

    /**
     * Only visibility lines are kept, so each expected list is exactly the hidden buttons, in
     * emitted order.
     */
    static List<String> hidden(String scenario) throws Exception {
        return FormRunner.run(Path.of("scenarios", scenario)).stream().filter(l -> l.contains("visible")).toList();
    }

    @Test
    void savedBillHidesUnsubmitAndChange() throws Exception {
        assertEquals(List.of("[page1] visible false [tblchange1]", "[page1] visible false [tblchange]"),
                hidden("billbutton_status_a.json"));
    }

    @Test
    void auditedBillKeepsOnlyChangeAndUnlistedFormHidesNothing() throws Exception {
        // Status C hides four buttons and leaves tblchange visible; an unlisted form gets no
        // visibility change at all.
        assertEquals(List.of("[page1] visible false [tblsubmit]", "[page1] visible false [tblmodity]",
                "[page1] visible false [tblchange1]", "[page1] visible false [tbldelete]"), hidden("billbutton_status_c.json"));
        assertEquals(List.of(), hidden("billbutton_unlisted.json"));
    }
}
