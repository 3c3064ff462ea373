package kd.wtc.wtbs.formplugin.web.mobile;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import runner.FormRunner;

class MobilePersonPluginTest {

    @Test
    void searchesSubordinatesAndKeywordsAndReturnsTheChosenFile() throws Exception {
        List<String> lines = FormRunner.run(Path.of("scenarios", "mobile_person.json"));
        String out = String.join("\n", lines);
        // init page of type 0: the parent's app, the user and the subordinates, not Eve, with the page count
        String init = lines.stream().filter(l -> l.contains("cusParam_searchParam")).findFirst().orElseThrow();
        assertTrue(init.contains("\"cusParam_searchPage\":\"1\"") && init.contains("\\\"appId\\\":\\\"wtam\\\"") && init.contains("1004") && !init.contains("1005"), init);
        // keyword search drops the current user and pages by 3: the second page holds Eve only
        assertTrue(out.contains("{\"cusParam_searchPage\":\"2\",\"cusParam_searchData\":\"[{\\\"boid\\\":\\\"3005\\\""), out);
        // a type 0 search sends list entries, as the picker reads them back on selection
        assertTrue(out.contains("[p1] data customcontrolap = {\"cusParam_searchData\":\"[{\\\"boid\\\":\\\"3003\\\",\\\"id\\\":\\\"13\\\",\\\"imgUrl\\\":\\\"\\\",\\\"name\\\":\\\"Cat\\\""), out);
        assertTrue(out.contains("[p1] data customcontrolap = {}"), out);
        // the keyword is matched literally: "P.0" finds no one
        assertTrue(out.contains("{\"cusParam_searchPage\":\"0\",\"cusParam_searchData\":\"[]\"}"), out);
        assertTrue(out.contains("returnDataToParent {\"attfile\":\"3003\",\"personid\":\"1003\",\"id\":\"13\"}"), out);
        assertTrue(out.contains("returnDataToParent null\n[p1] close"), out);
    }

    @Test
    void noCurrentPersonThrowsTheBusinessError() throws Exception {
        List<String> out = FormRunner.run(Path.of("scenarios", "mobile_person_nouser.json"));
        assertTrue(String.join("\n", out).contains("open threw KDBizException: 未获取到当前用户信息"), out.toString());
    }
}
