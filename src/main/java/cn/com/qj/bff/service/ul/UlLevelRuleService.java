/*
 * Manages growth-value level rules through one backend table and keeps enabled rules grouped in
 * memory. Inserts answer with the rule code, generated when blank. updateUlLevelRuleStateByCode
 * looks the rule up by tenant and code, then hands its id to updateUlLevelRuleState.
 * queryulLevelRuleCache reloads every rule in state 1 and replaces the cache in one step.
 */
package cn.com.qj.bff.service.ul;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ul.UlLevelRuleDomain;
import cn.com.qj.bff.domain.ul.UlLevelRuleReDomain;
import cn.com.qj.bff.stub.BackendTable;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Service;

/**
 * 讲明：等级规则服务，规则存于后台的等级规则表，启用的规则另有缓存
 */
@Service
public class UlLevelRuleService {
    /**
     * Table "ul.levelRule" keyed by ulLevelRuleId.
     */
    private final BackendTable<UlLevelRuleReDomain> ruleTable = new BackendTable<>("ul.levelRule",
            UlLevelRuleReDomain.class, "ulLevelRuleId");

    /** 启用的成长值规则，键为 租户-事件点API */
    private volatile Map<String, List<UlLevelRuleReDomain>> ruleCache = new HashMap<>();

    public HtmlJsonReBean saveUlLevelRule(UlLevelRuleDomain ulLevelRuleDomain) {
        UlLevelRuleReDomain rule = ruleTable.insert(ulLevelRuleDomain);
        if (StringUtils.isBlank(rule.getUlLevelRuleCode())) {
            rule.setUlLevelRuleCode(UUID.randomUUID().toString().replace("-", ""));
        }
        // Set on the record returned by insert, so the cache rebuild, which loads only state 1,
        // leaves a new rule out.
        rule.setDataState(0);
        return new HtmlJsonReBean(rule.getUlLevelRuleCode());
    }

    public UlLevelRuleReDomain getUlLevelRule(Integer ulLevelRuleId) {
        return ruleTable.get(ulLevelRuleId);
    }

    public SupQueryResult<UlLevelRuleReDomain> queryUlLevelRulePage(Map<String, Object> map) {
        return ruleTable.query(map);
    }

    public HtmlJsonReBean updateUlLevelRule(UlLevelRuleDomain ulLevelRuleDomain) {
        // A null result from update counts as not found.
        return answer(null != ruleTable.update(ulLevelRuleDomain), "ulLevelRule not found");
    }

    public HtmlJsonReBean deleteUlLevelRule(Integer ulLevelRuleId) {
        return answer(ruleTable.delete(ulLevelRuleId), "ulLevelRule not found");
    }

    public HtmlJsonReBean updateUlLevelRuleState(Integer ulLevelRuleId, Integer dataState, Integer oldDataState,
            Map<String, Object> map) {
        return answer(ruleTable.updateState(ulLevelRuleId, dataState, oldDataState),
                "ulLevelRule not found in state " + oldDataState);
    }

    public HtmlJsonReBean updateUlLevelRuleStateByCode(String tenantCode, String ulLevelRuleCode, Integer dataState,
            Integer oldDataState, Map<String, Object> map) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", tenantCode);
        param.put("ulLevelRuleCode", ulLevelRuleCode);
        // If the tenant and code match several rules, only the first in query order is changed.
        List<UlLevelRuleReDomain> list = ruleTable.query(param).getList();
        if (list.isEmpty()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "ulLevelRule not found");
        }
        return updateUlLevelRuleState(list.get(0).getUlLevelRuleId(), dataState, oldDataState, map);
    }

    /** 重建启用规则的缓存，应答加载的条数 */
    public HtmlJsonReBean queryulLevelRuleCache() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("dataState", 1);
        List<UlLevelRuleReDomain> list = ruleTable.query(param).getList();
        // Built apart from ruleCache, so the live cache is never seen half filled.
        Map<String, List<UlLevelRuleReDomain>> cache = new HashMap<>();
        for (UlLevelRuleReDomain rule : list) {
            // Rules sharing tenant and API share one list in query order: tenant T1 with API
            // order.pay goes under "T1-order.pay".
            cache.computeIfAbsent(rule.getTenantCode() + "-" + rule.getLevelRuleApi(), key -> new ArrayList<>()).add(rule);
        }
        // A single write to the volatile field publishes the whole new map, so other threads see
        // either the old map or the new one.
        ruleCache = cache;
        // The count is of rules loaded, not of keys: three rules under two keys answer 3.
        return new HtmlJsonReBean(list.size());
    }

    /**
     * true gives a plain success; false gives ERRORCODE with msg.
     */
    private HtmlJsonReBean answer(boolean done, String msg) {
        return done ? new HtmlJsonReBean() : new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, msg);
    }
}
