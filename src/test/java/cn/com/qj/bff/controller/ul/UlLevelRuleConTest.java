/*
 * Exercises the user-level endpoints over MockMvc: the signed-in buyer's level, stopping and
 * starting a level, and the full lifecycle of level rules. A rule is saved with or without a code,
 * found by event point and level, partly updated, deleted, paged newest first, and enabled or
 * disabled by id and by code. The tests also check how the count of rules loaded into the cache
 * changes. Most calls need no session; getUlLevelByBus is the only call here that uses one. Rule
 * codes are unique per test, so lookups by code find only that test's rule.
 */
package cn.com.qj.bff.controller.ul;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.qj.bff.BffTest;

import org.junit.jupiter.api.Test;

/**
 * 讲明：等级规则控制器的测试
 */
class UlLevelRuleConTest extends BffTest {
    private static final String URL = "/web/ul/ulLevelRule/";

    /**
     * Every rule saved here belongs to level buy-level with value 10, and only the code and event
     * point vary. The helper answers the rule's id as text, found through the page query.
     */
    private String saveRule(String ulLevelRuleCode, String levelRuleApi) throws Exception {
        answers(post(URL + "saveUlLevelRule.json").param("ulLevelRuleCode", ulLevelRuleCode).param("ulLevelRuleName", "Rule")
                .param("levelRuleApi", levelRuleApi).param("levelCode", "buy-level").param("levelRuleValue", "10"), true);
        return read(get(URL + "queryUlLevelRulePage.json").param("ulLevelRuleCode", ulLevelRuleCode), "$.list[0].ulLevelRuleId")
                .toString();
    }

    @Test
    void buyerLevelComesWithItsLists() throws Exception {
        // The signed-in user's level must be buy-level, with two entries in its list. The same
        // request without a session answers an empty body.
        mvc.perform(get(URL + "getUlLevelByBus.json").session(signIn())).andExpect(jsonPath("$.levelCode").value("buy-level"))
                .andExpect(jsonPath("$.ulLevelListReDomainList.length()").value(2));
        mvc.perform(get(URL + "getUlLevelByBus.json")).andExpect(content().string(""));
    }

    @Test
    void levelStopsAndStartsFromTheOtherState() throws Exception {
        // Level 1 is expected to exist and to start enabled. Stopping it a second time is refused,
        // and starting it afterwards returns it to its first state for later tests.
        answers(post(URL + "stoppeUlLevelState.json").param("ulLevelId", "1"), true);
        answers(post(URL + "stoppeUlLevelState.json").param("ulLevelId", "1"), false);
        answers(post(URL + "updateUlLevelState.json").param("ulLevelId", "1"), true);
    }

    @Test
    void saveRuleStampsTheSite() throws Exception {
        // No rule code is sent, so the server makes one and answers it in dataObj. The saved rule
        // must carry channelName "QJ Shop" and dataState 0.
        String code = read(post(URL + "saveUlLevelRule.json").param("ulLevelRuleName", "Order").param("levelRuleApi", "order.pay"), "$.dataObj");
        String id = read(get(URL + "queryUlLevelRulePage.json").param("ulLevelRuleCode", code), "$.list[0].ulLevelRuleId").toString();
        mvc.perform(get(URL + "getUlLevelRule.json").param("ulLevelRuleId", id)).andExpect(jsonPath("$.channelName").value("QJ Shop"))
                .andExpect(jsonPath("$.dataState").value(0));
    }

    @Test
    void ruleIsFoundByEventPointAndLevel() throws Exception {
        saveRule("rule-api", "evaluate.save");
        // A lookup needs both the event point and the level code. The same event point under
        // dis-level finds nothing and answers an empty body.
        mvc.perform(get(URL + "getUlLevelRuleByLevelRuleApi.json").param("levelRuleApi", "evaluate.save").param("levelCode", "buy-level"))
                .andExpect(jsonPath("$.ulLevelRuleCode").value("rule-api"));
        mvc.perform(get(URL + "getUlLevelRuleByLevelRuleApi.json").param("levelRuleApi", "evaluate.save").param("levelCode", "dis-level"))
                .andExpect(content().string(""));
    }

    @Test
    void updateKeepsWhatIsNotSentAndDeleteRemoves() throws Exception {
        String id = saveRule("rule-update", "order.pay");
        // Only the value is sent; 20 replaces 10, and the code that was not sent stays.
        answers(post(URL + "updateUlLevelRule.json").param("ulLevelRuleId", id).param("levelRuleValue", "20"), true);
        mvc.perform(get(URL + "getUlLevelRule.json").param("ulLevelRuleId", id)).andExpect(jsonPath("$.levelRuleValue").value(20))
                .andExpect(jsonPath("$.ulLevelRuleCode").value("rule-update"));
        answers(post(URL + "deleteUlLevelRule.json").param("ulLevelRuleId", id), true);
        mvc.perform(get(URL + "getUlLevelRule.json").param("ulLevelRuleId", id)).andExpect(content().string(""));
    }

    @Test
    void queryPagesTheChannelsRulesNewestFirst() throws Exception {
        saveRule("rule-page-1", "order.pay");
        saveRule("rule-page-2", "order.pay");
        // There is no filter, so the rules of every test are counted. Page 1 with one row still
        // holds rule-page-2, because it was saved last.
        mvc.perform(get(URL + "queryUlLevelRulePage.json").param("page", "1").param("rows", "1"))
                .andExpect(jsonPath("$.list.length()").value(1)).andExpect(jsonPath("$.list[0].ulLevelRuleCode").value("rule-page-2"));
    }

    @Test
    void ruleIsEnabledAndDisabledByIdAndByCode() throws Exception {
        String id = saveRule("rule-state", "order.pay");
        // Enables by id, disables by id, then does the same by code. The final read expects state
        // 0, so each step must have taken effect.
        answers(post(URL + "updateUlLevelRuleState.json").param("ulLevelRuleId", id), true);
        answers(post(URL + "stoppedUlLevelRuleState.json").param("ulLevelRuleId", id), true);
        answers(post(URL + "startUpdateUlLevelRuleState.json").param("ulLevelRuleCode", "rule-state"), true);
        answers(post(URL + "stopUpdateUlLevelRuleState.json").param("ulLevelRuleCode", "rule-state"), true);
        mvc.perform(get(URL + "getUlLevelRule.json").param("ulLevelRuleId", id)).andExpect(jsonPath("$.dataState").value(0));
    }

    @Test
    void cacheLoadsTheEnabledRules() throws Exception {
        // dataObj must be a number here, the count of rules loaded. Enabling one more rule must
        // raise that count by exactly one.
        int loaded = read(get(URL + "queryulLevelRuleCache.json"), "$.dataObj");
        String id = saveRule("rule-cache", "order.pay");
        answers(post(URL + "updateUlLevelRuleState.json").param("ulLevelRuleId", id), true);
        mvc.perform(get(URL + "queryulLevelRuleCache.json")).andExpect(jsonPath("$.dataObj").value(loaded + 1));
    }

    @Test
    void badInputIsRefused() throws Exception {
        saveRule("rule-bad", "order.pay");
        // rule-bad was never enabled, so stopping it by code is refused.
        answers(post(URL + "stopUpdateUlLevelRuleState.json").param("ulLevelRuleCode", "rule-bad"), false);
        // An unknown rule code is refused, just as an unknown id is on the calls below.
        answers(post(URL + "startUpdateUlLevelRuleState.json").param("ulLevelRuleCode", "no-such-rule"), false);
        answers(post(URL + "updateUlLevelRuleState.json").param("ulLevelRuleId", "9999"), false);
        answers(post(URL + "deleteUlLevelRule.json").param("ulLevelRuleId", "9999"), false);
        answers(post(URL + "updateUlLevelState.json").param("ulLevelId", "9999"), false);
    }
}
