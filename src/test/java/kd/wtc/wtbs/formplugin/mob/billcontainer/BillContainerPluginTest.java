/*
 * Checks that the mobile bill container opens the named bill inside flexpanelap in view status,
 * and cancels the open with a message when the user lacks the add right.
 */
package kd.wtc.wtbs.formplugin.mob.billcontainer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import runner.FormRunner;

class BillContainerPluginTest {

    @Test
    void opensNamedBillOnlyWithRight() throws Exception {
        List<String> open = FormRunner.run(Path.of("scenarios/billcontainer_open.json"));
        // The first line is the open event itself; the second is the showForm that it triggers.
        assertEquals("> open caption=出差单 params={pkId=9, billFormId=wtam_busitripbill}", open.get(0));
        assertEquals("[page1] showForm page2 formId=wtam_busitripbill billStatus=VIEW pk=9 show=InContainer@flexpanelap params={}", open.get(1));
        assertEquals(List.of("> open cancelled: 您没有“出差申请”的“新增”权限，请联系管理员。"),
                FormRunner.run(Path.of("scenarios/billcontainer_noright.json")));
    }
}
