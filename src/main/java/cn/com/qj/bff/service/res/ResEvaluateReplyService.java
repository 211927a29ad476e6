/*
 * Answers requests about evaluation replies through one backend reply table. Writes return an
 * HtmlJsonReBean: inserts carry the new reply code, and updates, deletes and state changes go
 * through answer, which turns the table's yes or no into success or an error. Reads hand back
 * table records, and getReplyByEGcode returns null when nothing matches. updateReplyDel reuses
 * updateEvaluateReply with a record holding only the id and the delete flag.
 */
package cn.com.qj.bff.service.res;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.res.ResEvaluateReplyDomain;
import cn.com.qj.bff.domain.res.ResEvaluateReplyReDomain;
import cn.com.qj.bff.stub.BackendTable;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Service;

/**
 * 讲明：评价回复服务，回复存于后台的评价回复表
 */
@Service
public class ResEvaluateReplyService {
    /**
     * Table "res.evaluateReply" with evaluateReplyId as its key column; every method in this class
     * goes through it.
     */
    private final BackendTable<ResEvaluateReplyReDomain> replyTable = new BackendTable<>("res.evaluateReply",
            ResEvaluateReplyReDomain.class, "evaluateReplyId");

    public HtmlJsonReBean saveEvaluateReply(ResEvaluateReplyDomain resEvaluateReplyDomain) {
        ResEvaluateReplyReDomain reply = replyTable.insert(resEvaluateReplyDomain);
        // UUID text is 36 characters with four dashes, so the code is 32 hex characters; it is set
        // on the record that insert returned.
        reply.setEvaluateReplyCode(UUID.randomUUID().toString().replace("-", ""));
        reply.setDataState(0);
        return new HtmlJsonReBean(reply.getEvaluateReplyCode());
    }

    public ResEvaluateReplyReDomain getEvaluateReply(Integer evaluateReplyId) {
        return replyTable.get(evaluateReplyId);
    }

    public ResEvaluateReplyReDomain getReplyByEGcode(String evaluateGoodsCode) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("evaluateGoodsCode", evaluateGoodsCode);
        List<ResEvaluateReplyReDomain> list = replyTable.query(param).getList();
        // Several replies can share a goods evaluation code; only the first in query order is
        // returned, and null when the list is empty.
        return list.isEmpty() ? null : list.get(0);
    }

    public HtmlJsonReBean updateEvaluateReply(ResEvaluateReplyDomain resEvaluateReplyDomain) {
        // A null result from update counts as not found.
        return answer(null != replyTable.update(resEvaluateReplyDomain), "evaluateReply not found");
    }

    public HtmlJsonReBean deleteEvaluateReply(Integer evaluateReplyId) {
        return answer(replyTable.delete(evaluateReplyId), "evaluateReply not found");
    }

    public SupQueryResult<ResEvaluateReplyReDomain> queryEvaluateReplyPage(Map<String, Object> param) {
        return replyTable.query(param);
    }

    public HtmlJsonReBean updateEvaluateReplyState(Integer evaluateReplyId, Integer dataState, Integer oldDataState) {
        // A failure names the expected old state, e.g. "evaluateReply not found in state 0".
        return answer(replyTable.updateState(evaluateReplyId, dataState, oldDataState),
                "evaluateReply not found in state " + oldDataState);
    }

    public HtmlJsonReBean updateReplyDel(Integer evaluateReplyId, Boolean del) {
        // Only the id and delete flag are set; every other field stays null in the record handed
        // to update.
        ResEvaluateReplyDomain resEvaluateReplyDomain = new ResEvaluateReplyDomain();
        resEvaluateReplyDomain.setEvaluateReplyId(evaluateReplyId);
        resEvaluateReplyDomain.setEvaluateReplyDel(del);
        return updateEvaluateReply(resEvaluateReplyDomain);
    }

    /**
     * true gives a plain success; false gives ERRORCODE with msg.
     */
    private HtmlJsonReBean answer(boolean done, String msg) {
        return done ? new HtmlJsonReBean() : new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, msg);
    }
}
