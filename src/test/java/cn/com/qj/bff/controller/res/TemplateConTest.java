/*
 * Exercises the evaluation-template endpoints and their template values over MockMvc, without
 * signing in. Tests save templates and values, then read them back to check what the server stamps
 * on them: generated codes, starting state, channel and tenant. They also check that partial
 * updates keep unsent fields, that deletion works, that paging and partial name matching behave as
 * expected, and that state changes only succeed from the expected old state. Another check is the
 * fallback to the default tenant's template when the tenant has no enabled one for a target.
 * Finally, unknown ids and an empty batch must be refused.
 */
package cn.com.qj.bff.controller.res;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.qj.bff.BffTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

/**
 * 讲明：评价模板控制器的测试
 */
class TemplateConTest extends BffTest {
    private static final String URL = "/web/res/template/";

    /**
     * Saves a template under a code unique to the calling test, then finds its id by querying the
     * page for that code.
     */
    private String saveTemplate(String templateCode, String target) throws Exception {
        answers(post(URL + "saveTemplate.json").param("templateCode", templateCode).param("templateName", "Mine " + templateCode)
                .param("templateApplyTarget", target), true);
        return read(get(URL + "queryTemplatePage.json").param("templateCode", templateCode), "$.list[0].templateId").toString();
    }

    /**
     * Unlike saveTemplate, this save answers the new values id directly in dataObj. toString
     * covers a number coming back there.
     */
    private String saveValues(String templateCode) throws Exception {
        return read(post(URL + "saveTemplateValues.json").param("templateCode", templateCode)
                .param("templateValuesName", "Top").param("templateValuesScore", "5"), "$.dataObj").toString();
    }

    @Test
    void saveTemplateMakesACodeAndStartsOutOfUse() throws Exception {
        // No templateCode is sent, so the server makes one and answers it in dataObj; the new
        // template must start at dataState 0 with channelCode "qjweb".
        String code = read(post(URL + "saveTemplate.json").param("templateName", "Coded").param("templateApplyTarget", "shop"), "$.dataObj");
        String id = read(get(URL + "queryTemplatePage.json").param("templateCode", code), "$.list[0].templateId").toString();
        mvc.perform(get(URL + "getTemplate.json").param("templateId", id)).andExpect(jsonPath("$.dataState").value(0))
                .andExpect(jsonPath("$.channelCode").value("qjweb"));
    }

    @Test
    void saveTemplateValuesStoresAValue() throws Exception {
        String id = saveValues("tpl-values");
        // The tenant code was not sent, so it must have been filled in by the server.
        mvc.perform(get(URL + "getTemplateValues.json").param("templateValuesId", id))
                .andExpect(jsonPath("$.tenantCode").value("qj0001"));
    }

    @Test
    void saveBatchStampsEachValue() throws Exception {
        // The values travel as a JSON array in the body, while templateCode is a request parameter
        // that applies to every element.
        answers(post(URL + "saveBatchTemplateValues.json").param("templateCode", "tpl-batch").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"templateValuesName\":\"A\"},{\"templateValuesName\":\"B\",\"channelCode\":\"c9\"}]"), true);
        // list[0] must be B, the second element sent, keeping its own channelCode c9; list[1] is
        // A, which sent no codes, so it must receive tenant qj0001.
        mvc.perform(get(URL + "queryTemplateValuesPageForSc.json").param("templateCode", "tpl-batch"))
                .andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.list[0].channelCode").value("c9"))
                .andExpect(jsonPath("$.list[1].tenantCode").value("qj0001"));
    }

    @Test
    void updateKeepsWhatIsNotSent() throws Exception {
        String id = saveTemplate("tpl-update", "shop");
        // The template is renamed while its apply target is not sent; the target must stay "shop".
        // The values update on the lines below checks the same rule for score and name.
        answers(post(URL + "updateTemplate.json").param("templateId", id).param("templateName", "Renamed"), true);
        mvc.perform(get(URL + "getTemplate.json").param("templateId", id)).andExpect(jsonPath("$.templateName").value("Renamed"))
                .andExpect(jsonPath("$.templateApplyTarget").value("shop"));
        String valuesId = saveValues("tpl-update");
        answers(post(URL + "updateTemplateValues.json").param("templateValuesId", valuesId).param("templateValuesScore", "1"), true);
        mvc.perform(get(URL + "getTemplateValues.json").param("templateValuesId", valuesId))
                .andExpect(jsonPath("$.templateValuesScore").value(1)).andExpect(jsonPath("$.templateValuesName").value("Top"));
    }

    @Test
    void deleteRemovesTemplatesAndValues() throws Exception {
        String id = saveTemplate("tpl-delete", "shop");
        String valuesId = saveValues("tpl-delete");
        answers(post(URL + "deleteTemplate.json").param("templateId", id), true);
        answers(post(URL + "deleteTemplateValues.json").param("templateValuesId", valuesId), true);
        // Both kinds of rows are gone once reading them answers an empty body.
        mvc.perform(get(URL + "getTemplate.json").param("templateId", id)).andExpect(content().string(""));
        mvc.perform(get(URL + "getTemplateValues.json").param("templateValuesId", valuesId)).andExpect(content().string(""));
    }

    @Test
    void queryPagesMatchPartOfTheName() throws Exception {
        saveTemplate("tpl-page", "shop");
        // "tpl-pa" is only part of the saved name "Mine tpl-page", so a partial match is needed. A
        // total of 1 assumes no other template name contains that text.
        mvc.perform(get(URL + "queryTemplatePage.json").param("templateName", "tpl-pa").param("page", "1").param("rows", "5"))
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.list[0].templateCode").value("tpl-page"));
        // Expects three values under default-goods. Page 2 with 2 rows starts at offset (2-1)*2 =
        // 2, so it holds the one remaining row.
        mvc.perform(get(URL + "queryTemplateValuesPage.json").param("templateCode", "default-goods").param("page", "2").param("rows", "2"))
                .andExpect(jsonPath("$.total").value(3)).andExpect(jsonPath("$.list.length()").value(1));
    }

    @Test
    void stateChangesOnlyFromTheOldState() throws Exception {
        String id = saveTemplate("tpl-state", "shop");
        answers(post(URL + "updateTemplateState.json").param("templateId", id).param("dataState", "1").param("oldDataState", "0"), true);
        // The same change repeated is refused, because the row is already in state 1 rather than
        // the given old state 0.
        answers(post(URL + "updateTemplateState.json").param("templateId", id).param("dataState", "1").param("oldDataState", "0"), false);
        // An unknown id is refused even when no old state is given.
        answers(post(URL + "updateTemplateState.json").param("templateId", "9999").param("dataState", "1"), false);
    }

    @Test
    void useTemplateFallsBackToTheDefaultTenant() throws Exception {
        // With no enabled goods template of its own, the tenant gets exactly one template, and it
        // belongs to tenant 00000000.
        mvc.perform(get(URL + "queryUseTemplate.json").param("applyTarget", "goods"))
                .andExpect(jsonPath("$[0].tenantCode").value("00000000")).andExpect(jsonPath("$.length()").value(1));
        String id = saveTemplate("tpl-goods", "goods");
        // Enabling the tenant's own goods template makes it the single answer of
        // queryUseTemplateForGoods.
        answers(post(URL + "updateTemplateState.json").param("templateId", id).param("dataState", "1"), true);
        mvc.perform(get(URL + "queryUseTemplateForGoods.json").param("applyTarget", "goods"))
                .andExpect(jsonPath("$[0].templateCode").value("tpl-goods")).andExpect(jsonPath("$.length()").value(1));
        // Sets the template back to state 0, so a test that runs later still sees the
        // default-tenant fallback for goods.
        answers(post(URL + "updateTemplateState.json").param("templateId", id).param("dataState", "0"), true);
    }

    @Test
    void badInputIsRefused() throws Exception {
        answers(post(URL + "updateTemplate.json").param("templateId", "9999"), false);
        answers(post(URL + "updateTemplateValues.json").param("templateValuesId", "9999"), false);
        answers(post(URL + "deleteTemplate.json").param("templateId", "9999"), false);
        // An empty batch is refused rather than being treated as a save of zero values.
        answers(post(URL + "saveBatchTemplateValues.json").param("templateCode", "tpl-batch")
                .contentType(MediaType.APPLICATION_JSON).content("[]"), false);
    }
}
