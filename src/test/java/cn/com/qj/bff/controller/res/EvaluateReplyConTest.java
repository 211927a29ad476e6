/*
 * Exercises the evaluation-reply endpoints over MockMvc. Each test saves replies and then reads
 * them back, by goods code or by id, to check how the server stamps them, how it applies partial
 * updates, deletes, pages results, moves between states and sets the delete flag. It also checks
 * that a save without a session, and changes to unknown ids, are refused. Each test uses its own
 * evaluateGoodsCode, so a lookup by code finds only that test's reply.
 */
package cn.com.qj.bff.controller.res;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.qj.bff.BffTest;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * 讲明：评价回复控制器的测试
 */
class EvaluateReplyConTest extends BffTest {
    /**
     * Every endpoint name is appended to this prefix together with ".json".
     */
    private static final String URL = "/web/res/evaluateReply/";

    /**
     * Saves on a freshly signed-in session, since saving without one is refused, then answers the
     * reply's id as text. This relies on getReplyByEGcode answering a single object for the code.
     */
    private String save(String evaluateGoodsCode) throws Exception {
        answers(post(URL + "saveEvaluateReply.json").session(signIn()).param("evaluateGoodsCode", evaluateGoodsCode)
                .param("evaluateReplyContent", "thanks"), true);
        return read(get(URL + "getReplyByEGcode.json").param("evaluateGoodsCode", evaluateGoodsCode),
                "$.evaluateReplyId").toString();
    }

    @Test
    void saveStampsTheSignedInUser() throws Exception {
        MockHttpSession session = signIn();
        // All three save endpoints must behave alike. Each answers the new reply code in dataObj,
        // and the stored row must carry that code, Acme from signIn as memberCname, and dataState
        // 0.
        for (String job : new String[] { "saveEvaluateReply", "saveEvaReplyForGoods", "saveEvaReplyForGoodsForUser" }) {
            String code = read(post(URL + job + ".json").session(session).param("evaluateGoodsCode", job), "$.dataObj");
            mvc.perform(get(URL + "getReplyByEGcode.json").param("evaluateGoodsCode", job))
                    .andExpect(jsonPath("$.evaluateReplyCode").value(code))
                    .andExpect(jsonPath("$.memberCname").value("Acme")).andExpect(jsonPath("$.dataState").value(0));
        }
    }

    @Test
    void updateKeepsWhatIsNotSent() throws Exception {
        String id = save("eg-update");
        // Only the id and the content are sent; the goods code that was not sent must keep its
        // saved value.
        answers(post(URL + "updateEvaluateReply.json").param("evaluateReplyId", id).param("evaluateReplyContent", "edited"), true);
        mvc.perform(get(URL + "getEvaluateReply.json").param("evaluateReplyId", id))
                .andExpect(jsonPath("$.evaluateReplyContent").value("edited"))
                .andExpect(jsonPath("$.evaluateGoodsCode").value("eg-update"));
    }

    @Test
    void deleteRemovesTheReply() throws Exception {
        String id = save("eg-delete");
        answers(post(URL + "deleteEvaluateReply.json").param("evaluateReplyId", id), true);
        // A reply that no longer exists comes back as an empty body, not as a JSON object.
        mvc.perform(get(URL + "getEvaluateReply.json").param("evaluateReplyId", id)).andExpect(content().string(""));
    }

    @Test
    void queryPagesNewestFirst() throws Exception {
        save("eg-page-1");
        save("eg-page-2");
        // "cm" is only part of "Acme", so a row is found only through a partial name match. Page 1
        // with one row must hold eg-page-2, which was saved last, so results are newest first.
        mvc.perform(get(URL + "queryEvaluateReplyPage.json").param("memberName", "cm").param("page", "1").param("rows", "1"))
                .andExpect(jsonPath("$.list.length()").value(1))
                .andExpect(jsonPath("$.list[0].evaluateGoodsCode").value("eg-page-2"));
    }

    @Test
    void stateChangesOnlyFromTheOldState() throws Exception {
        String id = save("eg-state");
        // Moves the reply from state 0 to 1 and names 0 as the state it must be in.
        answers(post(URL + "updateEvaluateReplyState.json").param("evaluateReplyId", id).param("dataState", "1")
                .param("oldDataState", "0"), true);
        // Refused, because the row is now in state 1 rather than 0; the read below shows this call
        // left the state at 1.
        answers(post(URL + "updateEvaluateReplyState.json").param("evaluateReplyId", id).param("dataState", "2")
                .param("oldDataState", "0"), false);
        mvc.perform(get(URL + "getEvaluateReply.json").param("evaluateReplyId", id)).andExpect(jsonPath("$.dataState").value(1));
    }

    @Test
    void replyDelMarksTheReply() throws Exception {
        String id = save("eg-del");
        // The del flag is sent as the text "true" and must read back as the boolean true.
        answers(post(URL + "updateReplyDel.json").param("evaluateReplyId", id).param("del", "true"), true);
        mvc.perform(get(URL + "getEvaluateReply.json").param("evaluateReplyId", id))
                .andExpect(jsonPath("$.evaluateReplyDel").value(true));
    }

    @Test
    void badInputIsRefused() throws Exception {
        // Without a session the save yields an empty body, and the lookup on the next line proves
        // that no row was stored.
        mvc.perform(post(URL + "saveEvaluateReply.json").param("evaluateGoodsCode", "eg-anonymous")).andExpect(content().string(""));
        mvc.perform(get(URL + "getReplyByEGcode.json").param("evaluateGoodsCode", "eg-anonymous")).andExpect(content().string(""));
        // Id 9999 is assumed never to exist; each of the following calls must report success
        // false.
        answers(post(URL + "updateEvaluateReply.json").param("evaluateReplyId", "9999"), false);
        answers(post(URL + "deleteEvaluateReply.json").param("evaluateReplyId", "9999"), false);
        // A state change on an unknown id is refused even when no oldDataState is sent.
        answers(post(URL + "updateEvaluateReplyState.json").param("evaluateReplyId", "9999").param("dataState", "1"), false);
    }
}
