package kd.wtc.wtbs.formplugin.grayscale;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import runner.FormRunner;

class ArayScaleListTest {

    static List<String> storeLines(String scenario) throws Exception {
        return FormRunner.run(Path.of("scenarios", scenario)).stream().filter(l -> l.startsWith("> store")).toList();
    }

    @Test
    void deleteClosesFormulaSwitchesOnlyWhenFormulaRowSelected() throws Exception {
        assertEquals(List.of(
                "> store wtbs_grayscaleswitch ~ {\"id\":1,\"number\":\"formula_entityforbid\",\"enable\":false}",
                "> store wtbs_grayscaleswitch ~ {\"id\":2,\"number\":\"formula_accountscheme\",\"enable\":false}",
                "> store wtbs_grayscaleswitch ~ {\"id\":3,\"number\":\"formula_attfile\",\"enable\":false}"),
                storeLines("grayscale_delete.json"));
        assertEquals(List.of(), storeLines("grayscale_delete_noformula.json"));
    }
}
