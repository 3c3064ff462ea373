/*
 * Checks through scenario runs that deleting grayscale rows closes the three formula switches only
 * when a formula row is selected.
 */
package kd.wtc.wtbs.formplugin.grayscale;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import runner.FormRunner;

class ArayScaleListTest {

    /**
     * Keeps only the store lines, in the order they were emitted; GrayScaleEditTest reuses it.
     */
    static List<String> storeLines(String scenario) throws Exception {
        return FormRunner.run(Path.of("scenarios", scenario)).stream().filter(l -> l.startsWith("> store")).toList();
    }

    @Test
    void deleteClosesFormulaSwitchesOnlyWhenFormulaRowSelected() throws Exception {
        // Updates arrive in the order entityforbid, accountscheme, attfile, each setting enable
        // false on an existing record.
        assertEquals(List.of(
                "> store wtbs_grayscaleswitch ~ {\"number\":\"formula_entityforbid\",\"enable\":false,\"id\":1}",
                "> store wtbs_grayscaleswitch ~ {\"number\":\"formula_accountscheme\",\"enable\":false,\"id\":2}",
                "> store wtbs_grayscaleswitch ~ {\"number\":\"formula_attfile\",\"enable\":false,\"id\":3}"),
                storeLines("grayscale_delete.json"));
        assertEquals(List.of(), storeLines("grayscale_delete_noformula.json"));
    }
}
