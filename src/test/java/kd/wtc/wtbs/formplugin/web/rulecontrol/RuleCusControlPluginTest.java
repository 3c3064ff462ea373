/*
 * Runs rule condition control scenarios and checks the data pushed to the custom controls: initial
 * expressions, operator and parameter lists, target F7 callbacks, errors, the rule expression view
 * and date masks. A second test rewrites one scenario's status, custom parameters and page cache
 * to see which page state each control receives.
 */
package kd.wtc.wtbs.formplugin.web.rulecontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

import runner.FormRunner;

class RuleCusControlPluginTest {

    @Test
    void initsEnabledControlsAndHandlesTheCustomEvents() throws Exception {
        String out = String.join("\n", FormRunner.run(Path.of("scenarios", "rule_control.json")));
        // No step may throw, and wtccond2 is hidden right before hrcond2 is made visible.
        assertTrue(!out.contains("threw"), out);
        assertTrue(out.contains("visible false [wtccond2]\n[page1] visible true [hrcond2]"), out);
        assertTrue(out.contains("\"conditionExpress\":{\"value\":\"部门 包含于 HQ or 姓名 包含 A\"}"), out);
        assertTrue(out.contains("\"adminorg\":[{\"value\":\"equals\",\"label\":\"等于\"},{\"value\":\"not_equals\",\"label\":\"不等于\"},{\"value\":\"in\",\"label\":\"包含于\"},{\"value\":\"not_in\",\"label\":\"不包含于\"}]"), out);
        assertTrue(out.contains("\"param\":[{\"value\":\"dept\",\"label\":\"部门\"},{\"value\":\"name\",\"label\":\"姓名\"}],\"cusAssignLogicType\":[\"and\",\"or\"]"), out);
        // The callback id wtccond.openConditionTargetF7CallBack.0.haos_adminorg carries the index
        // 0 and the entity that the returned paramValue repeats.
        assertTrue(out.contains("callback=wtccond.openConditionTargetF7CallBack.0.haos_adminorg billFormId=haos_adminorg multiSelect=true"), out);
        assertTrue(out.contains("data wtccond = {\"paramValue\":{\"index\":\"0\",\"entityNumber\":\"haos_adminorg\",\"values\":[{\"id\":100,\"name\":\"HQ\",\"number\":\"O100\"}"), out);
        // An unknown entity shows an error instead of a list.
        assertTrue(out.contains("error 打开实体haos_missing列表异常。"), out);
        assertTrue(out.contains("formId=wtbd_ruleexpressview status=VIEW show=Modal"), out);
        assertTrue(out.contains("mask\":\"yyyy/MM/dd\""), out);
        assertTrue(out.contains("data wtccond = {\"value\":\"{\\\"ruleDate\\\":\\\"2026-03-01\\\",\\\"conditions\\\":[{\\\"param\\\":\\\"部门\\\",\\\"value\\\":\\\"Branch\\\""), out);
        assertTrue(out.contains("mask\":\"yyyy-MM-dd\"}}\n[page1] data wtccond3 = {\"showDate\":true}"), out);
        assertTrue(out.contains("data wtccond3 = {\"value\":\"{\\\"ruleDate\\\":\\\"2026-04-01\\\"}\"}"), out);
    }

    /** The page state sent to the unlocked control and to the one locking "new,edit". */
    private static String states(String status, JSONObject customParams, JSONObject pageCache) throws Exception {
        // Each call writes a fresh temp copy of the base scenario, so runs do not affect each
        // other.
        JSONObject scenario = JSON.parseObject(Files.readString(Path.of("scenarios", "rule_control_new.json")));
        scenario.getJSONObject("form").put("status", status);
        scenario.getJSONObject("form").put("customParams", customParams);
        scenario.put("pageCache", pageCache);
        Path file = Files.createTempFile("rule", ".json");
        Files.writeString(file, scenario.toJSONString());
        StringBuilder states = new StringBuilder();
        for (String line : FormRunner.run(file)) {
            if (line.contains("\"pageState\":\"")) {
                // The greedy .* keeps the last pageState on a line; each value gets a trailing
                // space, which the final trim removes.
                states.append(line.replaceAll(".*\"pageState\":\"(\\w+)\".*", "$1 "));
            }
        }
        return states.toString().trim();
    }

    @Test
    void pageStateFollowsStatusLockHistoryAndCache() throws Exception {
        // ADDNEW and EDIT give EDIT to the unlocked control and VIEW to the control locked for new
        // and edit.
        assertEquals("EDIT VIEW", states("ADDNEW", null, null));
        assertEquals("EDIT VIEW", states("EDIT", null, null));
        assertEquals("VIEW VIEW", states("AUDIT", null, null));
        JSONObject his = JSON.parseObject("{\"fromPage\":\"fromHisAction\"}");
        // Opening from history forces VIEW on both controls, unless the cache holds pageStatus
        // SUBMIT, which both then take.
        assertEquals("VIEW VIEW", states("EDIT", his, null));
        assertEquals("SUBMIT SUBMIT", states("EDIT", his, JSON.parseObject("{\"pageStatus\":\"SUBMIT\"}")));
        // A cached wtccond_pageState of AUDIT changes only the first control's state.
        assertEquals("AUDIT VIEW", states("ADDNEW", null, JSON.parseObject("{\"wtccond_pageState\":\"AUDIT\"}")));
    }
}
