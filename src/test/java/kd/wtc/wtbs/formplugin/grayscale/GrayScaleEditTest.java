/*
 * Checks that the formula grayscale operation opens all three formula switches or closes them,
 * depending on the scenario.
 */
package kd.wtc.wtbs.formplugin.grayscale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import runner.FormRunner;

class GrayScaleEditTest {

    @Test
    void formulaOperationOpensOrClosesBySwitch() throws Exception {
        List<String> open = FormRunner.run(Path.of("scenarios/grayscale_edit_open.json"));
        assertTrue(open.contains("[page1] model name = \"计算公式\""));
        // Opening expects three "+" store lines with enable true, one per formula area.
        assertEquals(3, open.stream().filter(l -> l.startsWith("> store wtbs_grayscaleswitch +") && l.contains("\"enable\":true")).count());
        List<String> close = ArayScaleListTest.storeLines("grayscale_edit_close.json");
        assertEquals(3, close.stream().filter(l -> l.contains("~") && l.contains("\"enable\":false")).count());
        // The first store line must be the edited record named E, saved before the switch updates.
        assertTrue(close.get(0).contains("\"name\":\"E\""), close.toString());
    }
}
