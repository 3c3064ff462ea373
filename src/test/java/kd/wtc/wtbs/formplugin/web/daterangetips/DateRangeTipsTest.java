/*
 * Checks the text that the date range tips form puts into its rich text editor for several
 * scenarios.
 */
package kd.wtc.wtbs.formplugin.web.daterangetips;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import runner.FormRunner;

class DateRangeTipsTest {

    /**
     * Returns the first editor text line without its prefix; orElseThrow fails the test when no
     * such line exists.
     */
    static String editorText(String scenario) throws Exception {
        List<String> out = FormRunner.run(Path.of("scenarios", scenario));
        return out.stream().filter(l -> l.startsWith("[page1] text richtexteditorap = ")).findFirst().orElseThrow()
                .substring("[page1] text richtexteditorap = ".length());
    }

    @Test
    void simpleTipsFillBillName() throws Exception {
        String text = editorText("tips_simple.json");
        // 出差 is the travel bill name filled into the {0} placeholder, and no placeholder may
        // remain.
        assertTrue(text.contains("适用于请假，出差领域"), text);
        assertTrue(!text.contains("{0}"));
    }

    @Test
    void shiftTipsFillBillName() throws Exception {
        assertTrue(editorText("tips_shift.json").contains("加班，出差，异常"));
    }

    @Test
    void promptOfFormFilledAndMissingPromptSetsNull() throws Exception {
        assertTrue(editorText("tips_daterange.json").contains("加班，出差等领域"));
        // A form without a prompt sets the editor text to null, which prints as the string null.
        assertEquals("null", editorText("tips_noprompt.json"));
    }
}
